/*
 * Drives the app's app-detail page under Robolectric with native graphics to check who may manage
 * an app. The uploader edits the description and a screenshot, a manager views and edits store
 * info, and any other user sees neither entry and is refused by the API. A page opens by routing
 * to the detail page and then building FragmentHostActivity from the intent Robolectric recorded,
 * so each open takes the next started activity. Views are found by walking the view tree, and
 * saved values are read from the backend's maps, each under its own lock. The manager test holds
 * the page's reload requests on a semaphore to check that edits made while a reload is pending
 * aren't lost.
 */
package app.repository

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import app.AppTest
import app.apk.remote.ApkRemoteApi
import app.kind.UserService
import backend.StubBackend
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.element.traditional.page.manage.apk.manager.RvItemManageApkBottomInfo
import com.lantalin.ui.element.traditional.page.manage.apk.owner.RvItemManageApkBanner
import com.lantalin.ui.element.traditional.page.manage.apk.owner.RvItemManageApkDesc
import com.lantalin.ui.element.traditional.page.upload.prepare.rv.RvItemApkUloadPrepareImg
import com.lantalin.ui.element.traditional.page.upload.prepare.rv.RvItemApkUloadPreparePlus
import java.util.UUID
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.ApkDetailRouter

/**
 * APK-MANAGE-OWNER and APK-MANAGE-MANAGER from the app's page: the uploader's page (description and
 * a screenshot saved), a manager's store info page (shown, then changed), and no entry for anyone else.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApkManageTest : AppTest() {

    @Before
    fun start() = Mavericks.initialize(debugMode = false)

    private val api get() = GlobalContext.get().get<ApkRemoteApi>()

    /**
     * Each call makes a fresh user id, adds it to the backend, signs it in and returns it for
     * tests that register it as owner.
     */
    private fun signedIn(): String = ("manage-" + UUID.randomUUID()).also { backend.users.add(it, "Me"); signInAs(it) }

    /**
     * Takes the next started intent, so each call opens the page launched most recently.
     */
    private fun openStarted(): FragmentHostActivity =
        Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity as Intent).setup().get()

    private fun appPage(apkId: String): ViewGroup {
        ApkDetailRouter.toApkDetail(apkId, "Listed name", null, "test")
        // The detail fragment's root view, whose direct children include the entry buttons.
        return openStarted().supportFragmentManager.fragments.single { it is ApkDetailFragment }.requireView() as ViewGroup
    }

    /**
     * Looks only at direct children; a button counts only if it is visible and has exactly this
     * text.
     */
    private fun ViewGroup.shown(text: String): Button? =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<Button>().singleOrNull { it.text == text && it.visibility == View.VISIBLE }

    private inline fun <reified T : View> View.find(): T? = find(T::class.java)

    /**
     * Depth-first: this view if it matches, else the first match among its children in order.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /** The uploader's page's first screenshot, its row scrolled back to the start as a user swipes (a screenshot added before "+" keeps "+" in view). */
    private fun View.screenshot(): RvItemApkUloadPrepareImg? =
        find<RvItemManageApkBanner>()?.viewBinding?.rvRvItemManageApkBanner?.apply { scrollToPosition(0) }?.find<RvItemApkUloadPrepareImg>()

    @Test
    fun theUploaderOpensTheirPageFromTheAppAndSavesTheDescription() {
        val apkId = backend.apks.addApp("Owned", "com.example.owned")
        // The backend's maps are locked on every access here.
        synchronized(backend.apkPages.owners) { backend.apkPages.owners[apkId] = signedIn() }
        val page = appPage(apkId)
        // The entry appears only after the page has loaded.
        awaitUntil("the uploader's entry") { page.shown("Manage my app") != null }
        page.shown("Manage my app")!!.performClick()
        val host = openStarted()
        val manage = host.window.decorView
        awaitUntil("the description field") { manage.find<RvItemManageApkDesc>() != null }
        manage.find<RvItemManageApkDesc>()!!.viewBinding.etRvItemManageApkDesc.setText("new words")
        // "+" picks a screenshot, which Save uploads and sends with the description.
        manage.find<RvItemApkUloadPreparePlus>()!!.performClick()
        // Answers the picker that the "+" tap started with a picked image file.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo("shot.png", 0x44AA66))))
        // Waits until the picked image shows as a screenshot row.
        awaitUntil("the picked screenshot") { manage.screenshot() != null }
        manage.find<Button>()!!.performClick() // Save, the page's first button
        // Saving runs asynchronously, so the backend's stored settings are polled for the new
        // text.
        awaitUntil("the saved description") { synchronized(backend.apkPages.ownerSettings) { backend.apkPages.ownerSettings[apkId]?.get("description") } == "new words" }
        awaitUntil("the page shows it") { manage.find<RvItemManageApkDesc>()?.viewBinding?.etRvItemManageApkDesc?.text.toString() == "new words" }
        // The path of the single saved image, from which the CDN address is built.
        val shot = (synchronized(backend.apkPages.ownerSettings) { backend.apkPages.ownerSettings[apkId]!!["images"] } as List<*>).map { (it as Map<*, *>)["path"] as String }.single()
        // Opened again, the page draws the saved screenshot from the CDN.
        page.shown("Manage my app")!!.performClick()
        // A second open takes the page started by the second tap.
        val again = openStarted().window.decorView
        awaitUntil("the saved screenshot drawn") {
            // The image view must draw the picture fetched from that CDN address, in the colour
            // the file was made with.
            again.screenshot()?.viewBinding?.ivRvItemApkUloadPrepareImg.showsPicture(backend.cdn.address(shot), 0x44AA66)
        }
    }

    @Test
    fun aManagerSeesTheStoreInfoFromTheAppAndChangesIt() = runBlocking {
        val me = signedIn()
        GlobalContext.get().get<UserService>().setManagerStatus(me, false).first()
        val apkId = backend.apks.addApp("Managed", "com.example.managed")
        // Store info is seeded before the page opens, so the manager page shows it.
        synchronized(backend.apkPages.storeInfo) { backend.apkPages.storeInfo[apkId] = mapOf("googleUrl" to "https://play.example/managed", "recommendReason" to "Great game") }
        val page = appPage(apkId)
        awaitUntil("the manager's entry") { page.shown("Store info") != null }
        page.shown("Store info")!!.performClick()
        val manage = openStarted().window.decorView
        awaitUntil("the store info") { manage.find<RvItemManageApkBottomInfo>() != null }
        val info = manage.find<RvItemManageApkBottomInfo>()!!.viewBinding
        assertEquals("https://play.example/managed", info.tvRvItemManageApkBottomInfoGoogleUrl.text.toString())
        assertEquals("Great game", info.tvRvItemManageApkBottomInfoRecommendReason.text.toString())
        info.tvRvItemManageApkBottomInfoHomeApk.performClick()
        // Tapping the home flag saves true.
        awaitUntil("the home flag kept") { synchronized(backend.apkPages.storeInfo) { backend.apkPages.storeInfo[apkId]?.get("homeApk") } == true }
        assertEquals("Great game", synchronized(backend.apkPages.storeInfo) { backend.apkPages.storeInfo[apkId]!!["recommendReason"] })
        awaitUntil("the page shows it") { manage.find<RvItemManageApkBottomInfo>()!!.viewBinding.tvRvItemManageApkBottomInfoHomeApk.isSelected }
        // A text field's tap asks for the new text in a dialog; OK saves it. The server's answers to the page's reloads are
        // held back: three edits, each saved while the reload before it is on its way, all hold.
        val held = Semaphore(0)
        lateinit var reload: (StubBackend.Call) -> StubBackend.Reply
        // route returns the handler it replaced, which is stored in reload; the new handler then
        // waits up to 20 s for a permit and passes the call on to that earlier handler.
        reload = backend.route("GET", "/v4/game/gameDetailSetting") { held.tryAcquire(20, TimeUnit.SECONDS); reload(it) }!!
        // Reads one saved store-info field under the lock.
        fun saved(key: String) = synchronized(backend.apkPages.storeInfo) { backend.apkPages.storeInfo[apkId]!![key] }
        // Each edit taps the field, types into the dialog's text box and presses OK.
        fun edit(field: TextView, text: String) {
            field.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.window!!.decorView.find<EditText>()!!.setText(text)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        edit(manage.find<RvItemManageApkBottomInfo>()!!.viewBinding.tvRvItemManageApkBottomInfoRecommendReason, "Even better")
        // The save is done, and the reload after it is parked on held.
        awaitUntil("the reason saved, its reload asked") { saved("recommendReason") == "Even better" && held.hasQueuedThreads() }
        edit(manage.find<RvItemManageApkBottomInfo>()!!.viewBinding.tvRvItemManageApkBottomInfoGoogleUrl, "https://play.example/better")
        // Lets the first parked reload answer while the URL edit is saved.
        held.release()
        awaitUntil("the URL saved, its reload asked") { saved("googleUrl") == "https://play.example/better" && held.hasQueuedThreads() }
        // The home flag is turned off while the second reload is still parked.
        manage.find<RvItemManageApkBottomInfo>()!!.viewBinding.tvRvItemManageApkBottomInfoHomeApk.performClick()
        // Restores the original handler so later reloads answer at once, then frees the parked
        // one.
        backend.route("GET", "/v4/game/gameDetailSetting", reload)
        held.release()
        awaitUntil("the home flag dropped") { saved("homeApk") == false }
        // The earlier edits outlast the late reload answers.
        assertEquals(listOf("Even better", "https://play.example/better"), listOf(saved("recommendReason"), saved("googleUrl")))
        // The page must show the final values once the held answers have arrived.
        awaitUntil("the page shows them") {
            manage.find<RvItemManageApkBottomInfo>()!!.viewBinding.let {
                it.tvRvItemManageApkBottomInfoRecommendReason.text.toString() == "Even better" && !it.tvRvItemManageApkBottomInfoHomeApk.isSelected
            }
        }
    }

    @Test
    fun aUserWhoIsNeitherGetsNoEntryAndIsRefused() = runBlocking {
        signedIn()
        val apkId = backend.apks.addApp("Other", "com.example.other")
        val page = appPage(apkId)
        // Waits for the app's name so the entries have had a chance to appear before their absence
        // is checked.
        awaitUntil("the app's info") { (0 until page.childCount).any { (page.getChildAt(it) as? TextView)?.text == "Other" } }
        assertTrue(page.shown("Manage my app") == null && page.shown("Store info") == null)
        // The API refuses both calls for this user, with these messages.
        assertEquals("not a manager", runCatching { api.loadManageInfoByManager(apkId).first() }.exceptionOrNull()?.message)
        assertEquals("no such game", runCatching { api.deleteApkByOwner(apkId).first() }.exceptionOrNull()?.message)
    }
}
