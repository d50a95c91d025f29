/*
 * Robolectric tests that drive the album detail screen and the screens it leads to. Each test sets
 * up data through the Koin-provided AlbumRepository or through `backend`, then calls a router,
 * takes the intent it recorded and builds FragmentHostActivity from it. Loads finish
 * asynchronously, so every check goes through awaitUntil, which keeps draining the main looper
 * until a condition holds. Each test tears down the activity controllers it built, and the share
 * test also closes the ChatScreen it opened. The tests cover the listed apps, collecting,
 * following the owner, adding an app to an album, searching and sharing into a chat.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.AppTest
import androidx.core.view.descendants
import app.ui.album.AlbumDetailApkModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.Mavericks
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import com.lantalin.ui.element.compose.page.chat.home.ChatScreen
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.album.insert.AlbumInsertFrag
import com.lantalin.ui.element.traditional.page.album.insert.RvItemAlbumInsert
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.element.traditional.page.dialog.share.RvItemShareDialogImBtn
import com.lantalin.ui.element.traditional.page.dialog.share.RvItemShareDialogImMore
import com.lantalin.ui.element.traditional.page.share.im.RvItemShareToIm
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import contract.AlbumRepository
import contract.ApkSource
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import navigation.AlbumDetailRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.PagingParam
import router.ApkDetailRouter

@RunWith(RobolectricTestRunner::class)
class AlbumDetailTest : AppTest() {

    /**
     * Runs before every test, because the screens under test use Mavericks view models and those
     * need the framework initialized first.
     */
    @Before
    fun startMavericks() {
        Mavericks.initialize(debugMode = false)
    }

    /**
     * A getter rather than a stored value, so every use resolves the repository from the current
     * global Koin context.
     */
    private val repo get() = GlobalContext.get().get<AlbumRepository>()

    /**
     * Returns the id of a new album that has the given title, the description "about <title>" and
     * one remote source per app id.
     */
    private fun create(title: String, apps: List<String>): String = runBlocking {
        repo.postCreateOrUpdateAlbum(null, title, "about $title", null, apps.map { ApkSource.Remote(it) }).single()
        // The id is recovered by searching page 1 (size 20) for the title. single() throws unless
        // exactly one album matches, so titles must be unique among the albums the repository can
        // find. The `!!` fails if the page has no item list.
        repo.searchAlbum(PagingParam(1, 20, emptyList(), null), title).single().items!!.single().albumId
    }

    /**
     * Polls for at most 10 seconds. Each round runs every pending main-looper task and then sleeps
     * 20 ms so that background work can post its results. After the deadline it throws
     * IllegalStateException with the message "never: <what>".
     */
    private fun awaitUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "never: $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun theAlbumPageShowsItsAppsAndCollectsTheAlbum() {
        // Creates an album with two apps and opens its page with args that carry the same title.
        val id = create("Puzzles", listOf("apk-1", "apk-2"))
        AlbumDetailRouter.open(AlbumDetailArgs(id, arrayListOf(), 2, "Puzzles", null))
        // Robolectric records activity starts instead of performing them. nextStartedActivity
        // removes the most recent one, which here is the intent the router just started.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // setup() moves the activity through create, start and resume and makes it visible, so the
        // fragment has a view afterwards.
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        // The cast fails the test if the router opened any screen other than the album detail.
        val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as AlbumDetailFragment
        val view = screen.requireView()
        val list = screen.recyclerView

        // The header and both apps come from the stand-in.
        awaitUntil("two apps listed") {
            (list.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().filterIsInstance<AlbumDetailApkModel>().size == 2
        }
        assertEquals("Puzzles", view.findViewById<TextView>(R.id.tvAlbumDetailTitle).text.toString())
        // The album icon carries the album's app count.
        assertEquals("2", view.findViewById<TextView>(R.id.tvAlbumIconApkCount).text.toString())

        // Collect, tapped twice at once: the count goes up once and the server keeps it.
        view.findViewById<android.view.View>(R.id.btnAlbumDetailCountCollect).apply { performClick(); performClick() }
        // The first UI update is awaited here. The later check shows whether a second increment or
        // a revert followed.
        awaitUntil("collect count 1") { view.findViewById<TextView>(R.id.tvAlbumDetailCountCollect).text.toString() == "1" }
        // Advances the looper in 16 ms frames for 2 seconds of wall time, so that any delayed work
        // posted after the click has a chance to run before the stored state is read.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        val stored = runBlocking { repo.loadAlbumDetail(id, PagingParam(1, 20, emptyList(), null), null).single() }
        assertTrue(stored.isCollect)
        // The count on screen must match the count the repository stores. With the earlier wait
        // this means it stays at 1 after the double tap.
        assertEquals(stored.collectCount.toString(), view.findViewById<TextView>(R.id.tvAlbumDetailCountCollect).text.toString())
        controller.pause().stop().destroy()
    }

    /** ALBUM-DETAIL: another user's album names its owner and its apps from the store; following the owner reaches the server. */
    @Test
    fun anotherUsersAlbumShowsItsOwnerAndFollowsThem() {
        // The nanoTime suffix makes both user ids unique, so runs against the same backend don't
        // collide.
        val owner = "owner-${System.nanoTime()}".also { backend.users.add(it, "Alice") }
        val me = "fan-${System.nanoTime()}".also { backend.users.add(it, "Fan") }
        // The signed-in user is the fan, not the owner, so the page shows another user's album.
        signInAs(me)
        // The album is written straight into the backend with one app and the owner as its
        // creator. This bypasses the repository.
        val id = backend.albums.add("Alice picks", "", listOf(backend.apks.addApp("Star Racer", "com.example.star")), owner)
        AlbumDetailRouter.open(AlbumDetailArgs(id, arrayListOf(), 1, "Alice picks", null))
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as AlbumDetailFragment
        val view = screen.requireView()
        // The nick comes from the owner's user record ("Alice"), not from anything passed in the
        // album args.
        awaitUntil("the owner's nick") { view.findViewById<TextView>(R.id.tvAlbumDetailUserNick).text.toString() == "Alice" }
        awaitUntil("the app by its name") {
            (screen.recyclerView.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().filterIsInstance<AlbumDetailApkModel>().map { it.info.name } == listOf("Star Racer")
        }

        // Taps follow. The test then checks the server relation first and the button label second.
        view.findViewById<View>(R.id.btnAlbumDetailHasFollowed).performClick()
        awaitUntil("the follow on the server") { backend.users.follows(me, owner) }
        awaitUntil("shown as followed") { view.findViewById<TextView>(R.id.tvAlbumDetailHasFollowed).text.toString() == "Following" }
        controller.pause().stop().destroy()
    }

    /** ALBUM-INSERT: the app's page adds the app to one of my albums; the album holds it and the row says so. */
    @Test
    fun theAppsPageAddsTheAppToMyAlbum() {
        val me = "maker-${System.nanoTime()}".also { backend.users.add(it, "Maker") }
        signInAs(me)
        // The app and an empty album owned by the signed-in user are created directly in the
        // backend.
        val apkId = backend.apks.addApp("Puzzle Quest", "com.example.quest")
        val albumId = backend.albums.add("My puzzles", "", emptyList(), me)
        ApkDetailRouter.toApkDetail(apkId, "Puzzle Quest", null, null)
        val detail = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // The detail host can hold other fragments, so the app page is picked out by its type.
        val page = detail.get().supportFragmentManager.fragments.single { it is ApkDetailFragment }.requireView() as ViewGroup
        // The control is found by its visible text. single() fails if no view, or more than one,
        // shows exactly "Add to album".
        page.descendants.filterIsInstance<TextView>().single { it.text == "Add to album" }.performClick()

        // The tap started the album picker in a new activity, taken here from the recorded starts.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val rv = (host.get().supportFragmentManager.fragments.single() as AlbumInsertFrag).recyclerView
        // RecyclerView creates item views only while it is laid out. Measuring and laying it out
        // at a fixed 1080x2000 on each call binds the rows. The function returns null until
        // exactly one insert row exists.
        fun row(): RvItemAlbumInsert? {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 2000)
            return rv.descendants.filterIsInstance<RvItemAlbumInsert>().singleOrNull()
        }
        fun button() = row()?.findViewById<TextView>(R.id.btnRvItemAlbumInsertBtn)
        // Waits for the row to show both the album's name and the not-yet-added label before
        // tapping.
        awaitUntil("my album to add to") { row()?.findViewById<TextView>(R.id.tvRvItemAlbumInsertName)?.text == "My puzzles" && button()?.text == "Add" }
        button()!!.performClick()
        // The album's apkList holds maps, and the app counts as added once one of them has the new
        // apkId.
        awaitUntil("the app in the album") { backend.albums.all().single { it.albumId == albumId }.apkList.any { it["apkId"] == apkId } }
        awaitUntil("the row says added") { button()?.text == "Added" }
        // The picker's host is destroyed before the app page that launched it.
        host.pause().stop().destroy()
        detail.pause().stop().destroy()
    }

    @Test
    fun searchListsOnlyTheAppsNamedLikeTheWords() {
        // Of the three app names, two contain "chess", so the search has one name to drop.
        val id = create("Mixed", listOf("chess", "cards", "chess-2"))
        AlbumDetailRouter.open(AlbumDetailArgs(id, arrayListOf(), 3, "Mixed", null))
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as AlbumDetailFragment
        // A lambda, so each call reads the current models rather than a snapshot taken once.
        val names = { (screen.recyclerView.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().filterIsInstance<AlbumDetailApkModel>().map { it.info.name } }
        awaitUntil("three apps") { names().size == 3 }

        // Calls the view model directly, so typing into the search field is not part of this test.
        screen.viewModel.confirmSearch("chess")
        // The expected list checks both the filtering and that the two matches keep their order.
        awaitUntil("only chess apps") { names() == listOf("chess", "chess-2") }
        controller.pause().stop().destroy()
    }

    /** SHARE: the album page's share button lists the user's chats; "more" lists them with share buttons, a tap sends the album into that chat. */
    @Test
    fun theShareButtonSendsTheAlbumIntoAChat() {
        // The chat is created before the album page opens, so it is already in the user's chat
        // list when the share dialog loads. The same object is used later to read the chat from
        // the peer's side.
        val chat = ChatScreen()
        val id = create("Shared", listOf("apk-1"))
        AlbumDetailRouter.open(AlbumDetailArgs(id, arrayListOf(), 1, "Shared", null))
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        val view = (controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as AlbumDetailFragment).requireView()
        // The title stands in for "the detail has loaded" before the share button is tapped.
        awaitUntil("the album's title") { view.findViewById<TextView>(R.id.tvAlbumDetailTitle).text.toString() == "Shared" }

        view.findViewById<View>(R.id.btnAlbumDetailCountShare).performClick()
        // The share dialog's rows are looked up under the activity's content view, so the search
        // looks at all of its descendants.
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
        awaitUntil("the chat in the share dialog") {
            content.descendants.filterIsInstance<RvItemShareDialogImBtn>().any { it.findViewById<TextView>(R.id.tvRvItemShareDialogImBtnName).text.toString() == "Peer" }
        }
        // single() requires the dialog to show exactly one "more" entry.
        content.descendants.filterIsInstance<RvItemShareDialogImMore>().single().findViewById<View>(R.id.tv_rv_item_share_dialog_im_more).performClick()
        lateinit var row: RvItemShareToIm
        // The first share row is captured through the lateinit var while polling, so it can be
        // used after the wait.
        awaitUntil("the chat with its share button") { content.descendants.filterIsInstance<RvItemShareToIm>().firstOrNull()?.also { row = it } != null }
        assertEquals("Peer", row.findViewById<TextView>(R.id.tvRvItemShareToImName).text.toString())
        row.findViewById<View>(R.id.btnRvItemShareToImShare).performClick()
        // Lists the session's messages as the peer sees them, oldest first and at most 20, and
        // looks for one whose text contains the album id.
        awaitUntil("the album in the chat") {
            chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20))
                .data.list.any { it.content.text?.contains(id) == true }
        }
        controller.pause().stop().destroy()
        chat.close()
    }
}
