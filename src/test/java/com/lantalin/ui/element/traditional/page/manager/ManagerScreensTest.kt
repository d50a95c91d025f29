/*
 * Drives the manager area under Robolectric. Each test seeds the backend's review store with
 * games, reports, posts, comments, users or topics, then launches ManagerHomeActivity through its
 * own start call with a set of ManagerHomeArgs flags. It then acts on the real view tree found by
 * walking the window's decor view. Data arrives asynchronously, so the tests poll: each round
 * advances the main looper, lays the window out again and re-checks a condition. Outcomes are
 * confirmed on screen and in the status the backend stores. Review pages are built as
 * FragmentHostActivity from the intent the row click queued, and activities are destroyed in the
 * reverse order they were opened.
 */
package com.lantalin.ui.element.traditional.page.manager

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.AppTest
import backend.AuditEndpoints
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.manager.verify.apk.RvItemManagerVerifyApk
import com.lantalin.ui.element.traditional.page.home.square.item.RvItemSquareVerifyReply
import com.lantalin.ui.element.traditional.page.manager.home.ManagerHomeActivity
import com.lantalin.ui.element.traditional.page.verify.posts.detail.rv.RvItemVerifyGaltaFenLog
import com.lantalin.ui.element.traditional.page.verify.posts.detail.rv.RvItemVerifyGaltaFenTopic
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs
import mapper.TimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.viewpager.widget.ViewPager
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The manager area as the personal header opens it, against the stand-in backend's review store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h2400dp")
class ManagerScreensTest : AppTest() {

    /**
     * Mavericks has to be initialized before any of the screens' Mavericks view models are
     * created, so this runs before each test.
     */
    @Before
    fun startMavericks() {
        Mavericks.initialize(debugMode = false)
    }

    /**
     * Goes through the activity's own start method rather than building the activity directly, so
     * the intent it puts together from the args is the one that gets tested; the assertion checks
     * that it targets ManagerHomeActivity.
     */
    private fun open(args: ManagerHomeArgs): ActivityController<ManagerHomeActivity> {
        ManagerHomeActivity.start(args)
        // nextStartedActivity takes the queued intent off the shadow application, so a later call
        // sees only activities started after this one.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ManagerHomeActivity::class.java.name, intent.component?.className)
        // setup() drives the activity through create, start, resume and visible, so its fragments
        // and views exist when this returns.
        return Robolectric.buildActivity(ManagerHomeActivity::class.java, intent).setup()
    }

    /**
     * Pre-order walk: the view itself comes first, then each child's subtree in child order; a
     * leaf yields a one-element list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Polls for up to 10 seconds of wall-clock time and throws AssertionError(what) if check never
     * returns true; what is built once when await is called, so any texts listed in it show the
     * screen from before the wait.
     */
    private fun await(root: View, what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // idleFor runs the main-looper work due within 16 ms of Robolectric's clock, and the
            // 20 ms real sleep below gives background threads time to deliver data.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Lays the window out again each round because RecyclerView only creates and binds
            // rows for new adapter data during layout; 4800 pixels of height leaves room for long
            // lists.
            root.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1200, 4800)
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    /**
     * Buttons are TextViews too, so their labels appear in this list along with plain texts, in
     * tree order.
     */
    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** The texts [root] shows once laid out on the test's screen. */
    private fun shown(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1200, 4800)
        return texts(root)
    }

    /** MANAGER-HOME, VERIFY-APK, VERIFY-REPORT: the allowed tabs only; the waiting app and the open report are listed. */
    @Test
    fun theAllowedTabsShowTheWaitingAppsAndTheOpenReports() {
        val game = backend.audit.addGame("Waiting Racer", "com.wait.racer")
        // The nanoTime suffix makes this reason unlike any other, which is why the check below
        // matches only its fixed prefix.
        backend.audit.addReport(game, "Broken download ${System.nanoTime()}")
        val reason = "Broken download"
        // These are positional flags; the assertions below show that with this combination the APK
        // and report tabs are visible and the square tab is gone.
        val controller = open(ManagerHomeArgs(true, true, false, false))
        val root = controller.get().window.decorView

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tabManagerHomeVerifyApk).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tabManagerHomeVerifyReport).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tabManagerHomeVerifySquare).visibility)
        await(root, "no waiting app row") { views(root).any { it.id == R.id.tvRvItemManagerVerifyApkTip } }
        // The report row's text only has to start with the reason, so extra text after it on the
        // same line still matches.
        await(root, "no open report: ${texts(root)}") { texts(root).any { it.startsWith(reason) } }
        // The tabs carry their names and a width, and a tap switches the page.
        val reports = views(root).filterIsInstance<TextView>().single { it.text == "Reports" }
        // A positive width proves the tab went through the layout that await performed.
        assertTrue(reports.width > 0)
        reports.performClick()
        // Reports is the second page here, so a working tap moves the pager to index 1.
        await(root, "the Reports tab did not switch") { root.findViewById<ViewPager>(R.id.vpManagerHome).currentItem == 1 }
        controller.pause().stop().destroy()
    }

    /** VERIFY-APK, VERIFY-REPORT with the record permission: a waiting row shows the app's name; Wait/Record switch the lists. */
    @Test
    fun theWaitAndRecordButtonsSwitchTheReviewLists() {
        val label = "Racer ${System.nanoTime()}"
        backend.audit.addGame(label, "com.wait.racer2")
        // The fifth flag is the one this test adds; per the test's description it grants the
        // record permission.
        val controller = open(ManagerHomeArgs(true, true, false, true, true))
        val root = controller.get().window.decorView
        await(root, "waiting app not named: ${texts(root)}") { texts(root).contains(label) && texts(root).contains("In review") }
        // Runs the same Record-then-Wait sequence on the APK and report tabs; each round ends back
        // on page 0.
        for ((record, wait, pager) in listOf(
            Triple(R.id.btnManagerVerifyApkRecord, R.id.btnManagerVerifyApkWait, R.id.vpManagerVerifyApk),
            Triple(R.id.btnManagerVerifyReportRecord, R.id.btnManagerVerifyReportWait, R.id.vpManagerVerifyReport),
        )) {
            val button = root.findViewById<TextView>(record)
            // Record buttons carry the label "Reviewed" on screen.
            assertEquals("Reviewed", button.text.toString())
            await(root, "Record has no width") { button.width > 0 }
            button.performClick()
            // Record shows the reviewed list on page 1, and Wait below returns to page 0.
            await(root, "Record did not switch") { root.findViewById<ViewPager>(pager).currentItem == 1 }
            root.findViewById<View>(wait).performClick()
            await(root, "Wait did not switch") { root.findViewById<ViewPager>(pager).currentItem == 0 }
        }
        controller.pause().stop().destroy()
    }

    /** VERIFY-SQUARE: a waiting post and a waiting reply show by their text and are passed from their rows; a waiting course shows by its title and is refused from its row. */
    @Test
    fun aWaitingPostIsPassedFromTheSquareTab() {
        val text = "Review me ${System.nanoTime()}"
        val post = backend.audit.addPost(text)
        val title = "Course ${System.nanoTime()}"
        // An empty text with a title is how the course is seeded, so its row is matched by the
        // title.
        val course = backend.audit.addPost("", title)
        val reply = "Reply ${System.nanoTime()}"
        // A fixed timestamp lets the expected time text be computed with the same
        // TimeFormatter.friendlyTime the row uses.
        val written = 1_700_000_000_000L
        val comment = backend.audit.addComment(reply, backend.users.add("writer-${System.nanoTime()}", "Wendy Writer").userId, written)
        val controller = open(ManagerHomeArgs(false, false, true, false))
        val root = controller.get().window.decorView
        // The reply's row tells who wrote it and when.
        awaitUntil("post not listed: ${texts(root)}") { shown(root).containsAll(listOf(text, title, reply, "Wendy Writer", TimeFormatter.friendlyTime(written))) }
        ((views(root).filterIsInstance<TextView>().first { it.text == title }.parent as ViewGroup).getChildAt(2) as Button).performClick()
        // Refusal is checked in the backend store as REJECTED before checking that the row left
        // the list.
        await(root, "course not refused") { backend.audit.post(course)?.status == AuditEndpoints.REJECTED }
        await(root, "course still listed") { !texts(root).contains(title) }
        // In a post's row the second child is the pass button; the index depends on the row
        // layout's child order.
        val row = views(root).filterIsInstance<TextView>().first { it.text == text }.parent as ViewGroup
        (row.getChildAt(1) as Button).performClick()
        await(root, "post not passed") { backend.audit.post(post)?.status == AuditEndpoints.PASSED }
        await(root, "post still listed") { !texts(root).contains(text) }
        // The reply is checked again after the list changed, because it has to be on screen before
        // its row can be tapped.
        awaitUntil("reply not listed again") { shown(root).contains(reply) }
        // The reply row is picked by its item type and by containing the reply text, so other
        // replies on screen are skipped.
        views(root).filterIsInstance<RvItemSquareVerifyReply>().first { reply in texts(it) }
            .findViewById<View>(R.id.btnRvItemSquareVerifyReplyPass).performClick()
        awaitUntil("reply not passed") { backend.audit.comment(comment)?.status == AuditEndpoints.PASSED }
        await(root, "reply still listed") { !texts(root).contains(reply) }
        controller.pause().stop().destroy()
    }

    /**
     * VERIFY-APK-DETAIL: a waiting app's row opens its review; its download button fetches the app under review;
     * Pass reaches the store and the log shows who passed it.
     */
    @Test
    fun aWaitingAppIsPassedFromItsReviewPage() {
        // Signs in as a named reviewer, so the log line checked at the end can show that name.
        signInAs(backend.users.add("reviewer-${System.nanoTime()}", "Rita Reviewer").userId)
        val label = "Review Racer ${System.nanoTime()}"
        // Reports external storage as mounted for the download the review page performs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // A small zip with one classes.dex entry serves as the APK bytes the download fetches.
        val apk = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(ByteArray(2000)) } }
        backend.downloads.put("review.apk", apk.toByteArray())
        // Seeds the game with version code 3, version name 3.0 and the download URL; the page
        // shows them as "com.review.racer · version 3.0".
        val game = backend.audit.addGame(label, "com.review.racer", 3, "3.0", listOf(backend.downloads.url("review.apk")))
        val home = open(ManagerHomeArgs(true, false, false, false))
        val root = home.get().window.decorView
        awaitUntil("waiting app not listed") { shown(root).contains(label) }
        views(root).filterIsInstance<RvItemManagerVerifyApk>().first { label in texts(it) }.performClick()
        // Tapping the row starts the review page; its intent is taken here and built into a
        // FragmentHostActivity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        val detail = page.get().window.decorView
        awaitUntil("the app not shown") { shown(detail).containsAll(listOf(label, "com.review.racer · version 3.0")) }
        val dload = detail.findViewById<TextView>(R.id.btnVerifyApkDetailDload)
        assertEquals("Download", dload.text.toString())
        dload.performClick()
        // The button text turns from Download to Install once the file has been fetched.
        awaitUntil("the review's download not done") { dload.text.toString() == "Install" }
        detail.findViewById<View>(R.id.btnVerifyApkDetailPass).performClick()
        awaitUntil("not passed") { backend.audit.game(game)?.status == AuditEndpoints.PASSED }
        awaitUntil("the log doesn't show the pass") { shown(detail).containsAll(listOf("Rita Reviewer", "Passed")) }
        page.pause().stop().destroy()
        // Closes the review page before the manager home that opened it.
        home.pause().stop().destroy()
    }

    /**
     * VERIFY-POSTS-DETAIL: a waiting post's row opens its review page, which shows that post and its writer; the topics
     * and the log run down the page; a picked topic goes with the pass to the store and the log names it and who passed it.
     */
    @Test
    fun aWaitingPostIsPassedFromItsReviewPage() {
        signInAs(backend.users.add("post-reviewer-${System.nanoTime()}", "Paul Reviewer").userId)
        val text = "Review my page ${System.nanoTime()}"
        // The post is written by a separate user, so the page can be checked for showing the
        // writer's name.
        val post = backend.audit.addPost(text, uid = backend.users.add("post-writer-${System.nanoTime()}", "Wanda Writer").userId)
        // onEach adds a topic named "Topic <id>" for each id and returns the same list of ids.
        val topics = listOf("racing-${System.nanoTime()}", "puzzles-${System.nanoTime()}").onEach { backend.square.addTopic(it, "Topic $it") }
        val topic = topics[0]
        val home = open(ManagerHomeArgs(false, false, true, false))
        val root = home.get().window.decorView
        awaitUntil("post not listed") { shown(root).contains(text) }
        views(root).filterIsInstance<TextView>().first { it.text == text }.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        val detail = page.get().window.decorView
        // isShown is true only if the button and every ancestor are visible, so the review
        // controls are on screen before they are tapped.
        awaitUntil("no review buttons") { detail.findViewById<View>(R.id.btnGaltaFenVerifyPass)?.isShown == true }
        awaitUntil("the post and its writer not shown") { shown(detail).containsAll(listOf(text, "Wanda Writer")) }
        awaitUntil("no topics") { shown(detail).containsAll(topics.map { "Topic $it" }) }
        val rows = views(detail).filterIsInstance<RvItemVerifyGaltaFenTopic>()
        // Rows sharing one left edge are stacked vertically; the message names the failure, rows
        // side by side.
        assertTrue("the topics run sideways", rows.size > 1 && rows.all { it.left == rows[0].left })
        rows.first { "Topic $topic" in texts(it) }.performClick()
        detail.findViewById<View>(R.id.btnGaltaFenVerifyPass).performClick()
        awaitUntil("not passed") { backend.audit.post(post)?.status == AuditEndpoints.PASSED }
        // With one topic picked, the stored tags equal that topic's id, not its display name.
        assertEquals(topic, backend.audit.post(post)?.tags)
        // The log line is matched only up to the separator after the topics, so the remainder of
        // the line does not affect the check.
        awaitUntil("the log doesn't show the pass") { shown(detail).any { it.startsWith("Paul Reviewer · Passed with topics Topic $topic · ") } }
        detail.findViewById<View>(R.id.btnGaltaFenVerifyRefuse).performClick()
        awaitUntil("the log doesn't show the refusal") { shown(detail).any { it.startsWith("Paul Reviewer · Refused") } }
        val log = views(detail).filterIsInstance<RvItemVerifyGaltaFenLog>()
        // Exactly two log rows are expected, one for the pass and one for the refusal, stacked on
        // one left edge.
        assertTrue("the log runs sideways", log.size == 2 && log[0].left == log[1].left)
        page.pause().stop().destroy()
        home.pause().stop().destroy()
    }
}
