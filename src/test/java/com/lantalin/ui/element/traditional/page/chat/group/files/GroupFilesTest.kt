/*
 * Seeds an app and an album holding it, fetches both through MediaSearchApi for a fresh group id,
 * then opens ChatGroupFileListFrag in FragmentHostActivity and waits for its Epoxy list to hold
 * one app row and one album row. It lays rows out at a fixed size to read their labels, taps the
 * album's delete button, and checks both the list and the backend's record of the group's files.
 * awaitUntil drives the main looper between checks, so UI work posted by background loads runs
 * while the test polls.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.AppTest
import app.media.search.MediaSearchApi
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListArgs
import com.lantalin.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListFrag
import com.lantalin.ui.element.traditional.page.chat.group.files.list.rv.ChatGroupFileAlbumModel
import com.lantalin.ui.element.traditional.page.chat.group.files.list.rv.ChatGroupFileApkModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** A group's files page, opened as a router would open it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class GroupFilesTest : AppTest() {

    @Before
    fun startMavericks() {
        // Must run before any Mavericks fragment creates its view model, so it is redone before
        // each test.
        Mavericks.initialize(debugMode = false)
    }

    /**
     * Polls check, idling the main looper each round so queued UI work runs, and sleeping 20 ms so
     * IO work can progress; gives up after 10 s.
     */
    private fun awaitUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            // A call with a condition and a message resolves to the standard library's check, not
            // the no-argument parameter; it throws IllegalStateException naming what never
            // happened.
            check(System.currentTimeMillis() < deadline) { "never: $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun theGroupsFilesShowTheirAppAndAlbumAndADeletedOneIsGoneOnTheServer() {
        // A new id on each run, so files from any earlier run cannot appear in this group's list.
        val groupId = "files-" + UUID.randomUUID()
        val apkId = backend.apks.addApp("Go", "com.example.files.go")
        val albumId = backend.albums.add("Board games", "", listOf(apkId))
        val repository = GlobalContext.get().get<MediaSearchApi>()
        // single() throws unless each flow emits exactly one value, so a failed or empty lookup
        // fails here, before the page opens.
        runBlocking(Dispatchers.IO) {
            repository.getApkInfo(groupId, apkId).single()
            repository.getAlbumToken(groupId, albumId).single()
        }
        // Robolectric records the started intent rather than launching it; the next statement
        // takes it via nextStartedActivity and runs create, start and resume.
        FragmentHostActivity.start(ChatGroupFileListFrag::class.java, ChatGroupFileListArgs(groupId))
        val controller = Robolectric.buildActivity(
            FragmentHostActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ).setup()
        try {
            val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as ChatGroupFileListFrag
            val list = screen.requireView().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            // Re-reads the adapter on each call, because the adapter can be attached later and
            // copyOfModels is a snapshot.
            val models = { (list.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty() }
            awaitUntil("both files listed") {
                models().filterIsInstance<ChatGroupFileApkModel>().size == 1 && models().filterIsInstance<ChatGroupFileAlbumModel>().size == 1
            }
            // Rows only get view holders after layout, so each round measures and lays the list
            // out at 1080×1920 until the holder at position exists.
            fun row(position: Int): View {
                var row: View? = null
                awaitUntil("row $position laid out") {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    list.layout(0, 0, 1080, 1920)
                    row = list.findViewHolderForAdapterPosition(position)?.itemView
                    row != null
                }
                return row!!
            }
            // Positions come from the model list, so the row lookups follow whatever order the
            // controller builds.
            val apkRow = row(models().indexOfFirst { it is ChatGroupFileApkModel })
            assertEquals("Go", apkRow.findViewById<TextView>(R.id.tvRvItemChatGroupFileApkLabel).text.toString())
            val row = row(models().indexOfFirst { it is ChatGroupFileAlbumModel })
            assertEquals("Board games", row.findViewById<TextView>(R.id.tvRvItemChatGroupFileAlbumTitle).text.toString())
            row.findViewById<View>(R.id.btnRvItemChatGroupFileAlbumDel).performClick()
            // The delete is asynchronous; only once the album model is gone is the server state
            // checked.
            awaitUntil("the album's row gone") { models().none { it is ChatGroupFileAlbumModel } }
            // Only the app's originId may remain among the group's files after the album's
            // deletion.
            assertEquals(listOf(apkId), backend.groupFiles.of(groupId).map { it.originId })
            assertEquals(1, models().filterIsInstance<ChatGroupFileApkModel>().size)
        } finally {
            // Runs even when an assertion fails, so the activity is torn down before the next
            // test.
            controller.pause().stop().destroy()
        }
    }
}
