package com.lantalin.ui.element.compose.page.home.personal

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import app.apk.remote.PackageLocalApi
import java.security.MessageDigest
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import android.view.View
import android.widget.LinearLayout
import app.kind.UserService
import com.lantalin.data.entity.user.UserStockApkStatus
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import app.apk.remote.ApkRemoteApi
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import router.ApkDetailRouter
import status.ApkStatus
import com.lantalin.data.entity.apk.ApkUniqueId
import paging.PagingParam
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import com.lantalin.ui.holder.impl.personal.list.user.PersonalUserListArgs
import db.dao.LocalAppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localapp.LocalAppInfo
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import personallist.PersonalUserListUserModel
import router.PersonalUserListRouter
import java.io.File
import androidx.compose.ui.platform.ComposeView
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import org.junit.Assert.assertTrue
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.awaitText
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.click
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.root
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.texts
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The app lists of the own profile tab (Local, Used, Liked, Reserved: PERSONAL-APKS) and the user lists of its header (USER-FOLLOW-LIST), reached from the launcher, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h2400dp")
class PersonalListsTest : AppTest() {

    private lateinit var me: String

    @Before
    fun signIn() {
        Mavericks.initialize(debugMode = false)
        me = "personal-${System.nanoTime()}"
        backend.users.add(me, "Nick $me")
        signInAs(me)
    }

    /** Opens the launcher and taps the personal tab (the last one); returns the tab's ComposeView. */
    private fun openPersonalTab(): Pair<ActivityController<HomeActivity>, ComposeView> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val tabs = controller.get().findViewById<LinearLayout>(R.id.llHomeTabs)
        tabs.getChildAt(tabs.childCount - 1).performClick()
        val fragment = controller.get().supportFragmentManager.fragments.single { it is PersonalFragment }
        return controller to fragment.requireView() as ComposeView
    }

    /**
     * One flow through the apps tab's lists (one Compose screen per test class): the stocked apps
     * with their review status, the liked apps, the reserved apps, after the apps on this device;
     * then the header's Fans link opens the user's followers.
     */
    @Test
    fun theAppsTabShowsTheUsersStockedLikedAndReservedApps() {
        backend.users.addStock(me, "apk-s1", "Stocked Game", "Studio S", 1, "looks fine", "StockReviewFormat1")
        backend.users.addStock(me, "apk-s2", "Pending Game", "Studio P", 0, "", "StockReviewFormat1")
        // Two apps liked and reserved from their pages; the second one's like is taken back.
        val liked = backend.apks.addApp("Liked Game", "com.example.liked")
        val dropped = backend.apks.addApp("Dropped Game", "com.example.dropped")
        for (apkId in listOf(liked, dropped)) onAppPage(apkId) { page ->
            for ((tap, shown) in listOf("Like" to "Liked", "Reserve" to "Reserved", "Liked" to "Like").take(if (apkId == dropped) 3 else 2)) {
                awaitValue(tap) { page.button(tap) }.performClick()
                awaitValue(shown) { page.button(shown) }
            }
        }
        val apk = File(RuntimeEnvironment.getApplication().filesDir, "mine.apk").apply { writeBytes(ByteArray(100)) }
        val local = LocalAppInfo("com.mine", "My Local Game", 0, 0, 1, "1.0", false, true, "", "sha-mine", apk.length(), apk.path, 0, "", true, false)
        // Installed too, so that the start's scan of the installed apps keeps it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.mine"; longVersionCode = 1; versionName = "1.0"; applicationInfo = ApplicationInfo().apply { packageName = "com.mine"; sourceDir = apk.path }
        })
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LocalAppDao>().replaceApps(listOf("com.mine"), listOf(local)) }
        backend.records.knowApk("sha-mine", "com.mine")
        val (controller, view) = openPersonalTab()
        awaitText(view, "Nick $me")
        // The Local list is the first page.
        awaitText(view, "My Local Game")
        // An app the start's scan stores while the tab is open joins the list (Robolectric installs the app itself unsigned, which a device never has).
        val app = RuntimeEnvironment.getApplication()
        val later = File(app.filesDir, "later.apk").apply { writeBytes(ByteArray(200) { 7 }) }
        val signing = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("abcd"))) }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        // The server knows the app before it is installed: a scan may come as soon as it is.
        backend.records.knowApk(MessageDigest.getInstance("SHA-256").digest(later.readBytes()).joinToString("") { "%02x".format(it) }, "com.later")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.later"; longVersionCode = 2; versionName = "2.0"; signingInfo = signing
            applicationInfo = ApplicationInfo().apply { packageName = "com.later"; sourceDir = later.path; nonLocalizedLabel = "Later Game" }
        })
        val packages = GlobalContext.get().get<PackageLocalApi>()
        awaitValue("the scanned app") { packages.setScanEnabled(false); runBlocking(Dispatchers.IO) { packages.loadAllPackages() }.singleOrNull { it.pkgName == "com.later" } }
        awaitText(view, "Later Game")

        click(view, "Used")
        awaitText(view, "Stocked Game")
        awaitText(view, "looks fine")
        // The stand-in stores real times: the record's date is today's, not 1970-01-01.
        awaitText(view, "In review since " + java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date()))
        assertTrue(texts(root(view)).contains("Studio P"))

        click(view, "Liked")
        awaitText(view, "Liked Game")
        assertFalse(texts(root(view)).contains("Dropped Game"))
        // A row's name opens the app's page under its name.
        click(view, "Liked Game")
        val apkPage = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ApkDetailArgs(liked, "Liked Game", null, null), apkPage.getParcelableExtra<ApkDetailArgs>("mavericks:arg"))

        click(view, "Reserved")
        awaitText(view, "Liked Game")
        awaitText(view, "Dropped Game")

        click(view, "Fans")
        val fans = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PersonalUserListArgs(PersonalUserListArgs.Type.Fans, me), fans.getParcelableExtra<PersonalUserListArgs>("mavericks:arg"))
        controller.pause().stop().destroy()

        // Another user finds the app neither liked nor reserved.
        signInAs("other-${System.nanoTime()}".also { backend.users.add(it, "Other") })
        assertEquals(ApkStatus(false, false, emptyList()), runBlocking { GlobalContext.get().get<ApkRemoteApi>().loadApkDetail(ApkUniqueId.Id(liked)).first() })
    }

    /** The app's page as its router opens it, handed to [act] (its texts and buttons are its children). */
    private fun onAppPage(apkId: String, act: (ViewGroup) -> Unit) {
        ApkDetailRouter.toApkDetail(apkId, "Listed name", null, "test")
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val page = host.get().supportFragmentManager.fragments.single { it is ApkDetailFragment }.requireView() as ViewGroup
        awaitValue("the app's page") { page.takeIf { it.children.any { (it as TextView).text == backend.apks.app(apkId)!!.label } } }
        act(page)
        host.pause().stop().destroy()
    }

    private fun ViewGroup.button(text: String) = children.filterIsInstance<Button>().singleOrNull { it.text == text }

    /** The user's followers page, opened as the header's link opens it: a follower shows by name, and its button follows back. */
    @Test
    fun theFollowersPageListsAFollowerWhoseButtonFollowsBack() {
        val fan = "fan-${System.nanoTime()}"
        backend.users.add(fan, "Fan")
        backend.users.follow(fan, me)

        PersonalUserListRouter.open(PersonalUserListArgs(PersonalUserListArgs.Type.Fans, me))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        val list = host.get().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
        fun models() = (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<PersonalUserListUserModel>()
        awaitValue("the follower") { models().singleOrNull()?.takeIf { it.info.userInfo.userId == fan } }

        val position = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is PersonalUserListUserModel }
        val row = awaitValue("the follower's row") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
        assertEquals("Fan", row.findViewById<android.widget.TextView>(R.id.tvRvItemPersonalUserListUser).text.toString())
        row.findViewById<View>(R.id.btnRvItemPersonalUserListUserFollow).performClick()
        awaitValue("the follow back") { models().singleOrNull()?.takeIf { it.info.hasFollowed } }
        assertTrue(backend.users.follows(me, fan))
        host.pause().stop().destroy()
    }

    /** A stocked app's review code gives its status: 2 is refused with the reviewer's message, an unlisted code unknown. */
    @Test
    fun stockedAppsTakeTheirReviewStatusFromTheCode() = runBlocking {
        backend.users.addStock(me, "apk-x", "Refused Game", "Studio X", 2, "bad icon", "StockReviewFormat2")
        backend.users.addStock(me, "apk-y", "Odd Game", "Studio Y", 7, "", "StockReviewFormat1")
        val page = GlobalContext.get().get<UserService>().fetchPagedStocks(PagingParam(1, 20, emptyList(), null), me, null, null).first()
        val (odd, refused) = page.items.orEmpty()
        assertTrue(odd.status is UserStockApkStatus.Unknown)
        assertEquals("bad icon", (refused.status as UserStockApkStatus.Refuse).message)
    }

    private fun <T> awaitValue(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no $what" }
            Thread.sleep(20)
        }
    }
}
