/*
 * Covers adding to a group's files. One test starts at the group's manage page, follows its Files
 * tool to the file list and the Apps tool to the add page, adds a liked app, then checks that the
 * resumed list and the backend both hold one file for it. The other opens the album add page
 * directly and checks album titles and which albums can still be added. Each test signs in a fresh
 * user and seeds the backend; every hosted page is built from the intent the last click started,
 * through openNext. clickable and rvRow lay views out at 1080x1920 before searching, and
 * awaitUntil reports the texts of shown when it times out.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.AppTest
import backend.Album
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListFrag
import com.lantalin.ui.element.traditional.page.chat.group.files.list.rv.ChatGroupFileApkModel
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusArgs
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusFrag
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv.RvItemChatGroupFilePlusAlbumModel
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv.RvItemChatGroupFilePlusApkModel
import com.lantalin.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import app.media.search.MediaSearchApi
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** GROUP-FILES add: the group page's Files, then the files page's Apps tool, lists the liked apps; one added is listed back on the files page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupFilePlusTest : AppTest() {

    /**
     * Idles the main looper between tries and gives up after 20 s. When shown is given, its texts
     * go into the failure message so the screen can be read from it.
     */
    private fun awaitUntil(what: String, shown: View?, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "never: $what; shown: ${shown?.let(::texts)}" }
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first TextView texts; views that are neither TextViews nor groups add nothing.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /** The innermost clickable view under [view] showing [text], after laying [view] out. */
    private fun clickable(view: View, text: String): View? {
        // The layout at 1080x1920 attaches rows before the search.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        // True when v, or any view under it, shows exactly text.
        fun shows(v: View): Boolean = (v as? TextView)?.text?.toString() == text || (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { shows(g.getChildAt(it)) } } == true
        // Children are searched before v itself, so the deepest match wins. If a clickable row
        // holds a clickable button showing the text, the button is returned.
        fun find(v: View): View? = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            ?: v.takeIf { it.isClickable && shows(it) }
        return find(view)
    }

    private lateinit var me: String

    @Before
    fun signIn() {
        // nanoTime keeps the user distinct from other tests.
        me = "plus-user-${System.nanoTime()}".also { backend.users.add(it, "Plus user") }
        signInAs(me)
    }

    private fun openNext() = Robolectric.buildActivity(
        FragmentHostActivity::class.java,
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    ).setup()

    @Test
    fun aLikedAppAddedFromTheFilesPageIsListed() {
        // Each test sets up Mavericks before its first screen.
        Mavericks.initialize(debugMode = false)
        val groupId = "plus-" + UUID.randomUUID()
        val apkId = backend.apks.addApp("Chess", "com.example.plus.chess")
        // The icon is put on the CDN and its address set on the app; the same colour value is
        // checked when the icon is drawn.
        backend.cdn.put("icons/plus-chess.png", photo("plus-chess.png", 0xCC8844).readBytes())
        backend.apks.app(apkId)!!.icon = backend.cdn.address("icons/plus-chess.png")
        // A like record for the app, which the Apps add page lists.
        backend.users.addRecord(me, "like", apkId, "Chess", "")
        // The group page, as a group chat's top "more" opens it; its Files tool opens the files page.
        FragmentHostActivity.start(ManageGroupFragment::class.java, ManageGroupArgs.Chat(groupId, "1", "chat-$groupId"))
        // The manage page that FragmentHostActivity.start queued.
        val page = openNext()
        try {
            val root = page.get().findViewById<View>(android.R.id.content)
            val files = page.get().getString(R.string.string_manage_group_files)
            awaitUntil("the Files tool", root) { clickable(root, files) != null }
            clickable(root, files)!!.performClick()
        } finally {
            // The page is destroyed once its click has queued the files page's intent.
            page.pause().stop().destroy()
        }
        val list = openNext()
        try {
            // The Files tool must open ChatGroupFileListFrag.
            assertEquals(ChatGroupFileListFrag::class.java, list.get().supportFragmentManager.findFragmentById(android.R.id.content)!!.javaClass)
            val root = list.get().findViewById<View>(android.R.id.content)
            val apps = list.get().getString(R.string.string_personal_tab_apks)
            awaitUntil("the Apps tool", root) { clickable(root, apps) != null }
            clickable(root, apps)!!.performClick()
            // Only stopped, not destroyed, so the same page can be resumed after the add and its
            // reload checked.
            list.pause().stop()

            val plus = openNext()
            try {
                val screen = plus.get().supportFragmentManager.findFragmentById(android.R.id.content) as ChatGroupFilePlusFrag
                val rv = screen.requireView().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
                // A row exists only once the app's model is in the adapter and its holder is
                // bound.
                awaitUntil("the liked app listed", null) { rvRow(rv) != null }
                awaitUntil("its icon drawn", null) { rvRow(rv)!!.findViewById<View>(R.id.ivRvItemChatGroupFilePlusApkIcon).showsPicture(backend.cdn.address("icons/plus-chess.png"), 0xCC8844) }
                rvRow(rv)!!.findViewById<View>(R.id.btnRvItemChatGroupFilePlusApk).performClick()
                // Adding the app finishes the add page, which is the signal the add was sent.
                awaitUntil("the add page closed", null) { plus.get().isFinishing }
            } finally {
                plus.pause().stop().destroy()
            }

            // Back on the files page, the list reloads with the app.
            list.start().resume()
            val rv = root.findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            // Read from the adapter's models on each call, as the reload replaces them.
            val listed = { (rv.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().filterIsInstance<ChatGroupFileApkModel>() }
            awaitUntil("the app listed", null) { listed().isNotEmpty() }
            // Exactly one file is stored for the group; it must point at the app with type 1.
            val file = backend.groupFiles.of(groupId).single()
            assertEquals(apkId to 1, file.originId to file.type)
            // The list shows that same file, by id.
            assertEquals(listOf(file.id), listed().map { it.info.id })
        } finally {
            list.pause().stop().destroy()
        }
    }

    @Test
    fun theAddAlbumPageListsTheUsersAlbumsByTitleAndMarksTheAddedOnes() {
        Mavericks.initialize(debugMode = false)
        val albumId = "plus-album-" + UUID.randomUUID()
        val groupId = "plus-" + UUID.randomUUID()
        // Both albums exist and both are collected by the user, so both are listed.
        backend.albums.add(Album(albumId, "Puzzles", "", emptyList(), 0))
        backend.albums.add(Album("$albumId-added", "Shared", "", emptyList(), 0))
        backend.users.addAlbum(me, albumId, "Puzzles", collected = true)
        backend.users.addAlbum(me, "$albumId-added", "Shared", collected = true)
        // Registers the second album with the group before the page opens, so the page sees it as
        // already shared.
        runBlocking { GlobalContext.get().get<MediaSearchApi>().getAlbumToken(groupId, "$albumId-added").single() }
        FragmentHostActivity.start(ChatGroupFilePlusFrag::class.java, ChatGroupFilePlusArgs(groupId, 2))
        val plus = openNext()
        try {
            val rv = plus.get().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            // Match rows by album id instead of by position.
            val puzzles = { m: Any -> (m as? RvItemChatGroupFilePlusAlbumModel)?.info?.id == albumId }
            val shared = { m: Any -> (m as? RvItemChatGroupFilePlusAlbumModel)?.info?.id == "$albumId-added" }
            // Both rows must be bound before their buttons are read.
            awaitUntil("the albums listed", rv) { rvRow(rv, puzzles) != null && rvRow(rv, shared) != null }
            val title = rvRow(rv, puzzles)!!.findViewById<TextView>(R.id.tvRvItemChatGroupFilePlusAlbumTitle)
            assertEquals("Puzzles", title.text.toString())
            // The album the group shares already can't be added again; the other can.
            assertEquals(listOf(true, false), listOf(puzzles, shared).map { rvRow(rv, it)!!.findViewById<View>(R.id.btnRvItemChatGroupFilePlusAlbum).isEnabled })
        } finally {
            // Torn down in finally, so a failed wait still closes the page.
            plus.pause().stop().destroy()
        }
    }

    /** The add page's first row of [model], laid out. */
    private fun rvRow(rv: EpoxyRecyclerView, model: (Any) -> Boolean = { it is RvItemChatGroupFilePlusApkModel }): View? {
        // The position comes from the first model that matches; with no match the result is null.
        val position = (rv.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().indexOfFirst(model)
        if (position < 0) return null
        // Laid out so the row at that position can be bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // The result is null when the position is not bound, for example beyond 1920 px, which the
        // waits above poll through.
        return rv.findViewHolderForAdapterPosition(position)?.itemView
    }
}
