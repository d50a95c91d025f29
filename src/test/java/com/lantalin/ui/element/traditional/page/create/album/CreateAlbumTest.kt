/*
 * Drives the album editor, CreateAlbumFragment, hosted in FragmentHostActivity, in three tests:
 * building a new album from the Me tab with a title, an uploaded cover and a picked app; renaming
 * an existing album reached from its page's menu; and the prompt shown when leaving with unsaved
 * changes. Results are checked through AlbumRepository, UserService, the backend's uploads and the
 * album page's drawn cover. call runs a flow on IO while awaitUntil keeps idling the main looper,
 * so work that posts back to the main thread can finish. openEditor builds whichever activity the
 * app last started, so each use must follow a start, a tap or a router call.
 */
package com.lantalin.ui.element.traditional.page.create.album

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import app.album.CreateAlbumSelectApkModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.blankj.utilcode.util.StringUtils
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import navigation.AlbumDetailRouter
import app.AppTest
import app.kind.UserService
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.common.CreateImageInfo
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.awaitText
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.click
import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import java.time.Duration
import com.lantalin.ui.holder.impl.create.album.CreateAlbumArgs
import com.lantalin.data.entity.apk.TalsaTroInfo
import contract.AlbumRepository
import createalbum.CreateAlbumCallbacks
import contract.ApkSource
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.PagingParam
import prefs.CryptoUtils
import router.AlbumEditRouter

/**
 * Native graphics let drawn pixels be read back, which the album page's cover check relies on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateAlbumTest : AppTest() {

    @Before
    fun startMavericks() {
        // Needed before any Mavericks fragment creates its view model.
        Mavericks.initialize(debugMode = false)
    }

    /**
     * Looked up from Koin on every use, not cached, so it always comes from the container the
     * current test set up.
     */
    private val repo get() = GlobalContext.get().get<AlbumRepository>()

    /**
     * First page of 20 search results for title; null items count as none.
     */
    private fun found(title: String) = call(repo.searchAlbum(PagingParam(1, 20, emptyList(), null), title)).items.orEmpty()

    /** The flow's one value, taken off the main thread while the main looper keeps running. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(flow: Flow<T>): T {
        // Not runBlocking on the test thread: that would stall the main looper that the flow's
        // work may need, whereas awaitUntil keeps idling it.
        val result = GlobalScope.async(Dispatchers.IO) { flow.single() }
        // Once completed, await returns at once, or rethrows the flow's failure, such as single()
        // finding more or fewer than one value.
        awaitUntil("the call") { result.isCompleted }
        return runBlocking { result.await() }
    }

    /**
     * Polls check, idling the main looper each round and sleeping 20 ms; the two-argument check is
     * the standard library's, throwing after 10 s.
     */
    private fun awaitUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "never: $what" }
            Thread.sleep(20)
        }
    }

    /**
     * nextStartedActivity takes the last recorded start intent off the queue, so each call needs a
     * fresh start before it.
     */
    private fun openEditor() = Robolectric.buildActivity(
        FragmentHostActivity::class.java,
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    ).setup()


    /** The names the editor's app rows show. */
    private fun rowLabels(view: View) = (view.findViewById<EpoxyRecyclerView>(R.id.rvCreateAlbumApk).adapter as? EpoxyControllerAdapter)
        ?.copyOfModels.orEmpty().filterIsInstance<CreateAlbumSelectApkModel>().map { it.apkInfo.label }

    /**
     * Kotlin keeps a delegated property's Lazy in a field named with the "$delegate" suffix;
     * reading it by reflection and taking value gives the fragment's own view model.
     */
    @Suppress("UNCHECKED_CAST")
    private fun viewModelOf(screen: CreateAlbumFragment) = (screen.javaClass.getDeclaredField("viewModel\$delegate")
        .apply { isAccessible = true }.get(screen) as Lazy<CreateAlbumCallbacks>).value

    @Test
    fun aNewAlbumIsSavedWithItsTitleAPickedAppAndItsCoverAndShowsInMyAlbums() {
        // A unique user per run, so the "my albums" check sees only this test's album.
        val me = "album-maker-${System.nanoTime()}"
        backend.users.add(me, "Maker")
        signInAs(me)
        // The editor opens from the Me tab's albums, which stay behind it.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val tabs = home.get().findViewById<LinearLayout>(R.id.llHomeTabs)
        // Taps the tab bar's last child.
        tabs.getChildAt(tabs.childCount - 1).performClick()
        // single() fails if the tab shows no PersonalFragment, or more than one.
        val albums = home.get().supportFragmentManager.fragments.single { it is PersonalFragment }.requireView()
        click(albums, "Albums")
        click(albums, "New album")
        // Stopped but not destroyed, so the same home activity and albums view can be restarted
        // after saving.
        home.pause().stop()
        // Builds the editor that the "New album" tap started.
        val controller = openEditor()
        try {
            val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as CreateAlbumFragment
            val view = screen.requireView()
            view.findViewById<EditText>(R.id.etCreateAlbumTitle).setText("Racers")
            // A cover picked with the picker is uploaded; its overlay goes once the upload is done.
            val picture = photo("cover.png", 0x5522BB)
            // The picker takes no tap within 600 ms of the clock's start (its guard against double taps): a user's tap comes later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Opens the picker, whose result listener the next line calls as the picker would
            // after a pick.
            view.findViewById<View>(R.id.ivCreateAlbumCover).performClick()
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = picture.path }))
            // The upload runs in the background; the loop waits for the view model's cover to be a
            // local image whose upload status is Success.
            awaitUntil("the cover uploaded") { withState(viewModelOf(screen)) { (it.cover as? CreateImageInfo.LocalImg)?.upload?.status == UloadStatus.Success } }
            // Lets the state change reach the view before the overlay's visibility is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(!view.findViewById<View>(R.id.tvCreateAlbumUload).isVisible)
            // The picker opens, takes an app (what its search tab's row button calls) and closes by its Done control.
            view.findViewById<View>(R.id.btnCreateAlbumSelect).performClick()
            // The view model call the picker's row button makes.
            viewModelOf(screen).onApkSelected(TalsaTroInfo("apk-r1", "", "Racer", "1.0"))
            controller.get().findViewById<View>(R.id.btnCreateAlbumApkDone).performClick()
            // After Done, the picker's pager is no longer in the activity's views.
            assertEquals(null, controller.get().findViewById<View>(R.id.vpCreateAlbumApk))
            view.findViewById<View>(R.id.btnCreateAlbumSave).performClick()
            // Saving is asynchronous, so the search is polled until the title is found.
            awaitUntil("album saved") { found("Racers").isNotEmpty() }
            // single() also asserts that no second album with this title was made.
            val id = found("Racers").single().albumId
            val detail = call(repo.loadAlbumDetail(id, PagingParam(1, 20, emptyList(), null), null))
            assertEquals(listOf("apk-r1"), detail.apkNames)
            val cover = detail.cover!!.path
            // The stored upload must match the picked file byte for byte.
            assertArrayEquals(picture.readBytes(), backend.uploads.file(cover))
            val mine = call(GlobalContext.get().get<UserService>().fetchPagedItems(me, PagingParam(1, 20, emptyList(), null))).items.orEmpty()
            // Count 1 for the one picked app, and the same cover path as the album's detail.
            assertEquals(listOf(Triple("Racers", 1, cover)), mine.map { Triple(it.title, it.count, it.cover?.path) })
            // Back on the Me tab, its albums show the new one.
            controller.pause().stop()
            // Brings back the stopped home activity so its albums list can refresh.
            home.restart().resume()
            awaitText(albums, "Racers")
            // The album's page draws its cover from the CDN.
            AlbumDetailRouter.open(AlbumDetailArgs(id, arrayListOf(), 1, "Racers", null))
            val page = openEditor()
            // The cover URL is the CDN host joined to the stored path; polled because the image
            // loads asynchronously.
            awaitUntil("the cover drawn") { page.get().findViewById<View>(R.id.bgAlbumDetailTop).showsPicture(backend.cdn.host + cover, 0x5522BB) }
            page.pause().stop().destroy()
        } finally {
            // On success the editor is already paused and stopped, so only destroy is left.
            controller.destroy()
            home.pause().stop().destroy()
        }
    }

    @Test
    fun theAlbumPageMenuOpensTheEditorWhichSavesTheNewTitle() {
        // An album is its creator's: made once the device's sign-in holds its token.
        awaitUntil("the start's sign-in") { CryptoUtils.isLoggedIn() }
        val apkId = backend.apks.addApp("Old racer", "com.example.oldracer")
        // found(...).single() on the next line requires this call to leave exactly one album with
        // this title.
        call(repo.postCreateOrUpdateAlbum(null, "Old name", "words", null, listOf(ApkSource.Remote(apkId))))
        val id = found("Old name").single().albumId
        AlbumDetailRouter.open(AlbumDetailArgs(id, arrayListOf(), 1, "Old name", null))
        val albumPage = openEditor()
        // A lambda so each call searches the window again for the edit item's text.
        val menuItem = {
            ArrayList<View>().also { albumPage.get().window.decorView.findViewsWithText(it, StringUtils.getString(R.string.string_album_detail_edit_album), View.FIND_VIEWS_WITH_TEXT) }
        }
        awaitUntil("edit in the menu") {
            // The more button is tapped again on each round until the menu shows the edit item.
            albumPage.get().findViewById<View>(R.id.btnCommonTopBarMore).performClick()
            menuItem().isNotEmpty()
        }
        menuItem().first().performClick()

        // Builds the editor that the menu item started.
        val controller = openEditor()
        val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as CreateAlbumFragment
        val title = screen.requireView().findViewById<EditText>(R.id.etCreateAlbumTitle)
        awaitUntil("album loaded") { title.text.toString() == "Old name" }
        // The app's row shows its label from the backend, "Old racer", rather than its id.
        awaitUntil("its app by name") { rowLabels(screen.requireView()) == listOf("Old racer") }
        title.setText("New name")
        screen.requireView().findViewById<View>(R.id.btnCreateAlbumSave).performClick()
        // The same id under the new title proves the album was updated rather than a second one
        // created.
        awaitUntil("album renamed") { found("New name").map { it.albumId } == listOf(id) }
        // The old title must no longer be found.
        assertEquals(emptyList<Any>(), found("Old name"))
        controller.pause().stop().destroy()
        albumPage.pause().stop().destroy()
    }

    @Test
    fun pickedAppsAreListedAndLeavingWithChangesAsksFirst() {
        // A null album in the args opens the editor for a new album.
        FragmentHostActivity.start(CreateAlbumFragment::class.java, CreateAlbumArgs(null))
        val controller = openEditor()
        try {
            val activity = controller.get()
            val screen = activity.supportFragmentManager.findFragmentById(android.R.id.content) as CreateAlbumFragment
            val view = screen.requireView()
            view.findViewById<EditText>(R.id.etCreateAlbumTitle).setText("Cars")
            viewModelOf(screen).onApkSelected(TalsaTroInfo("apk-c1", "", "Car", "1.0"))
            // Rows are built asynchronously from the view model's state, so the list is polled.
            awaitUntil("the picked app listed") { rowLabels(view) == listOf("Car") }
            // The selection text is formatted with a count of 1 for the one picked app.
            assertEquals(StringUtils.getString(R.string.string_create_album_select_format, 1), view.findViewById<TextView>(R.id.tvCreateAlbumSelect).text.toString())
            assertEquals("4", view.findViewById<TextView>(R.id.tvCreateAlbumCountTitle).text.toString())

            // Back with unsaved changes asks first; discarding closes the editor.
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // With unsaved changes, back shows the exit dialog instead of finishing.
            assertTrue(!activity.isFinishing)
            // Discarding from that dialog finishes the activity.
            activity.findViewById<View>(R.id.btnCreateAlbumExitDiscard).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
        } finally {
            // Runs even when an assertion fails, so the activity is torn down before the next
            // test.
            controller.pause().stop().destroy()
        }
    }
}
