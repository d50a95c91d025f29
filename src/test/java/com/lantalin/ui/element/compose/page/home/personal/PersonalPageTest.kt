/*
 * Drives the signed-in user's profile tab from start to end under Robolectric. It seeds download
 * records, a post and an album for a new user, downloads an app on its own page, and collects
 * another user's album on that album's page. It then opens the launcher's last tab and checks each
 * sub-tab's texts and the activities its taps start. Compose content is read through its semantics
 * tree: root lays out the ComposeView, texts and nodes walk it depth first, awaitText runs the
 * main looper until a string appears, and click fires the OnClick action of the node holding a
 * given text. Router calls only record an intent, so onStarted builds that intent into a
 * FragmentHostActivity to act on the page.
 */
package com.lantalin.ui.element.compose.page.home.personal

import android.os.Looper
import java.time.Duration
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.descendants
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowEnvironment
import paging.PagingParam
import navigation.AlbumDetailRouter
import contract.AlbumRepository
import router.ApkDetailRouter
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.lantalin.ui.element.traditional.page.detail.album.AlbumDetailFragment
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import org.junit.Before
import org.junit.Test
import com.lantalin.ui.element.traditional.page.create.album.CreateAlbumFragment
import com.lantalin.ui.holder.impl.create.album.CreateAlbumArgs
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The own profile tab, reached from the launcher, against the stand-in backend (PERSONAL-HOME, PERSONAL-APKS, USER-POSTS, PERSONAL-ALBUMS). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h2400dp")
class PersonalPageTest : AppTest() {

    /**
     * Set anew before each test; every record the test seeds and every text it awaits is keyed to
     * this id.
     */
    private lateinit var me: String

    @Before
    fun signIn() {
        // Mavericks must be initialized before any of its view models is created, so this runs
        // ahead of every activity the test builds.
        Mavericks.initialize(debugMode = false)
        // The nanosecond suffix gives each run a user id that no earlier run has used, so no
        // records or follows from another run can show in this tab.
        me = "personal-${System.nanoTime()}"
        backend.users.add(me, "Nick $me")
        signInAs(me)
    }

    /** Opens the launcher and taps the personal tab (the last one); returns the tab's ComposeView. */
    private fun openPersonalTab(): Pair<ActivityController<HomeActivity>, ComposeView> {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // for the lookups below.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val tabs = controller.get().findViewById<LinearLayout>(R.id.llHomeTabs)
        // The personal tab is the last child of the tab row; single() below fails unless exactly
        // one PersonalFragment is attached after the tap.
        tabs.getChildAt(tabs.childCount - 1).performClick()
        val fragment = controller.get().supportFragmentManager.fragments.single { it is PersonalFragment }
        return controller to fragment.requireView() as ComposeView
    }

    /**
     * Pre-order walk: a node's own text parts come before its children's, and a node with several
     * parts adds each one, so a header holding "Nick x" above a "Downloaded" child gives ["Nick
     * x", "Downloaded"].
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Flattens the whole tree, root included, in the same pre-order as texts, for click's search.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /** The semantics of [view], laid out first (Robolectric draws nothing, and Compose lays out lazy lists as it draws). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun root(view: ComposeView): SemanticsNode {
        // The ComposeView's first child is the Compose owner view; the cast fails if no content
        // has been set yet.
        val owner = (view as ViewGroup).getChildAt(0) as ViewRootForTest
        // Forces any pending measure and layout, so that lazy list items exist in the semantics
        // tree before it is read.
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.rootSemanticsNode
    }

    /** Runs the main looper frame by frame until [text] shows in [view] (answers come from the backend on other threads). */
    private fun awaitText(view: ComposeView, text: String) {
        // Each pass moves the main looper on by 16 ms, about one frame, so recomposition runs; the
        // 20 ms sleep gives backend threads time to answer.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // A substring match: awaiting "Studio" also passes once "Studio Two" shows.
            if (texts(root(view)).any { text in it }) return
            Thread.sleep(20)
        }
        // The message lists every text shown, so a failing wait shows what the screen held
        // instead.
        throw AssertionError("'$text' not shown; shown: ${texts(root(view))}")
    }

    private fun click(view: ComposeView, text: String) {
        // Waits first, so the search below does not run before the node has appeared.
        awaitText(view, text)
        // Unlike awaitText, this needs an exact text. Because nodes is pre-order, a clickable
        // ancestor whose subtree holds the text is found before a deeper clickable node, and
        // first() throws if none matches.
        val node = nodes(root(view)).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { it == text } }
        // Calls the click handler directly instead of dispatching a touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * One flow through the tab: Compose's main dispatcher is bound to the first test's main looper
     * frames in a Robolectric process, so the checks share one activity.
     */
    @Test
    fun theTabShowsTheUserThenTheirDownloadsThenTheirPostsAndAlbumsWhichOpen() {
        // Together with the app downloaded below, these records give the Downloaded sub-tab three
        // rows.
        backend.users.addRecord(me, "download", "apk-1", "First Game", "Studio One")
        backend.users.addRecord(me, "download", "apk-2", "Second Game", "Studio Two")
        val post = backend.profiles.addPost(me, "My patch post")
        backend.users.addAlbum(me, "album-mine", "My Album")
        // An app downloaded from its page, and another user's album collected on its page.
        val apkId = backend.apks.addApp("Fetched Game", "com.example.fetched", 1, "1.0", listOf(backend.downloads.url("fetched.apk")))
        // A zip archive with one classes.dex entry of 2000 zero bytes; use() closes the zip
        // stream, writing its directory, before toByteArray reads the buffer.
        val apk = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(ByteArray(2000)) } }
        backend.downloads.put("fetched.apk", apk.toByteArray())
        // Set before the download starts, so the download runs with external storage reported as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ApkDetailRouter.toApkDetail(apkId, "Fetched Game", null, "test")
        onStarted { page ->
            fun button(text: String) = page.descendants.filterIsInstance<Button>().firstOrNull { it.text == text }
            // The page loads asynchronously; the button is awaited before it is tapped.
            awaitUntil("the download button") { button("Download") != null }
            button("Download")!!.performClick()
            // The button's text turning to "Install" marks the finished download.
            awaitUntil("the downloaded app") { button("Install") != null }
        }
        // A second user owns the album, so the album can only reach the Albums sub-tab by being
        // collected.
        val owner = "owner-${System.nanoTime()}".also { backend.users.add(it, "Owner") }
        val albumId = backend.albums.add("Kept Album", "", listOf(apkId), owner)
        AlbumDetailRouter.open(AlbumDetailArgs(albumId, arrayListOf(), 1, "Kept Album", null))
        onStarted { page ->
            awaitUntil("the album's page") { page.findViewById<TextView>(R.id.tvAlbumDetailTitle).text.toString() == "Kept Album" }
            page.findViewById<View>(R.id.btnAlbumDetailCountCollect).performClick()
            // The counter reads "1" once the collect has been applied.
            awaitUntil("the collect") { page.findViewById<TextView>(R.id.tvAlbumDetailCountCollect).text.toString() == "1" }
        }
        // The tab opens only after both pages have closed, so its first load already sees the
        // download and the collect.
        val (controller, view) = openPersonalTab()
        awaitText(view, "Nick $me")

        click(view, "Downloaded")
        awaitText(view, "Fetched Game")
        awaitText(view, "First Game")
        awaitText(view, "Second Game")
        // Exact element match, unlike awaitText's substring check.
        assertTrue(texts(root(view)).contains("Studio Two"))

        // The middle tab lists the user's posts; a post opens its page.
        click(view, "Patches")
        click(view, "My patch post")
        // onStarted has taken the earlier intents, so the next recorded intent is the one the
        // post's tap started.
        val postPage = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(post, postPage.getParcelableExtra<GaltaFenArgs>("mavericks:arg")!!.id)

        click(view, "Albums")
        awaitText(view, "My Album")
        // Listed beside the user's own album although another user owns it, because it was
        // collected above.
        awaitText(view, "Kept Album")

        // A card opens the album's page.
        click(view, "My Album")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The "fragment" extra names the fragment class the host activity shows.
        assertEquals(AlbumDetailFragment::class.java.name, opened.getStringExtra("fragment"))
        assertEquals("album-mine", opened.getParcelableExtra<AlbumDetailArgs>("mavericks:arg")!!.albumId)

        // The first cell opens the album editor for a new album.
        click(view, "New album")
        val editor = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CreateAlbumFragment::class.java.name, editor.getStringExtra("fragment"))
        // A null id asks the editor for a new album rather than an existing one.
        assertEquals(null, editor.getParcelableExtra<CreateAlbumArgs>("mavericks:arg")!!.id)
        // The tab is closed before the session switches to another user.
        controller.pause().stop().destroy()

        // Another user finds the album not collected.
        signInAs("other-${System.nanoTime()}".also { backend.users.add(it, "Other") })
        // single() fails unless the flow emits exactly one detail; a false isCollect for the
        // second user shows the collect is stored per user.
        assertFalse(runBlocking { GlobalContext.get().get<AlbumRepository>().loadAlbumDetail(albumId, PagingParam(1, 20, emptyList(), null), null).single().isCollect })
    }

    /** The page the router started, created in its host and handed to [act], then closed. */
    private fun onStarted(act: (ViewGroup) -> Unit) {
        // Builds the host from the intent the router recorded last, so it shows the page the
        // router asked for.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // The activity's content frame, which holds the fragment's views for act to search.
        act(host.get().findViewById(android.R.id.content))
        // Torn down before returning, so only one host activity is running at a time.
        host.pause().stop().destroy()
    }
}
