/*
 * Covers the review jobs on `SquareApi`: the APK wait list and its paging, passing and taking down
 * an APK, report handling, post review with topics and its log, the status-code mapping, and reply
 * review. Each test seeds games, reports, posts or comments through `backend.audit`. It then calls
 * the API, blocks on the first value of the returned flow with `get`, and checks both the answer
 * and the state stored in the backend. Where other entries may exist, totals are read before
 * seeding and checked as differences; refused calls surface as `NetException.ServerError` with a
 * 400 or 404 code.
 */
package app.repository

import app.AppTest
import app.verify.model.VerifyApkConstants
import app.verify.reply.ReplyStatus
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.dload.ApkDloadInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.NetException
import norvobex.IntToVerifyStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingParam
import reply.ReplyPermission
import square.api.SquareApi
import verify.VerifyPostsStatus

/** The review jobs of the manager pages, through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class VerifyRepositoryTest : AppTest() {

    private val repo get() = GlobalContext.get().get<SquareApi>()

    /**
     * Blocks the test thread until the flow emits its first value.
     */
    private fun <T> Flow<T>.get(): T = runBlocking { first() }

    private fun <T> firstPage(size: Int = 20) = PagingParam<T>(1, size, emptyList(), null)

    /** Page [page] (from 1) of [size], as a load-more after the page before asks for it. */
    private fun <T> page(page: Int, size: Int, shown: T) = PagingParam(page - 1, size, listOf(shown), null)

    private fun serverError(block: () -> Flow<*>): NetException.ServerError =
        assertThrows(NetException.ServerError::class.java) { block().get() }

    @Test
    fun apkWaitListPagesTheAppsNotYetReviewedWithTheirTimes() {
        // The count before seeding keeps the test independent of apps already waiting.
        val before = repo.loadVerifyApkWaitList(firstPage()).get().total!!
        // Taken before the apps are added, so the time the server gives the newest app must be at
        // least this.
        val sent = System.currentTimeMillis()
        repeat(3) { backend.audit.addGame("Waiting $it", "com.example.waiting$it") }

        val first = repo.loadVerifyApkWaitList(firstPage(2)).get()
        assertEquals(before + 3, first.total)
        assertEquals(2, first.items!!.size)
        assertEquals(true, first.hasNext)

        // The ceiling of total / 2: with 4 waiting before, a total of 7 gives (7 + 1) / 2 = 4
        // pages.
        val lastPage = (before + 3 + 1) / 2
        val last = repo.loadVerifyApkWaitList(page(lastPage, 2, first.items!!.first())).get()
        assertEquals(false, last.hasNext)
        assertTrue("the newest app's time comes from the server", last.items!!.last().time >= sent)
    }

    @Test
    fun apkAuditPassesTakesDownAndListsTheReviewedApp() {
        val apkId = backend.audit.addGame("Audit Racer", "com.example.racer", 42, "4.2")
        repo.loadVerifyApkDetail(apkId).get()
        val dload = repo.loadApkDloadInfo(apkId).get() as ApkDloadInfo.Success
        // The version code comes back as a Long, hence 42L.
        assertEquals(listOf(apkId, "Audit Racer", "com.example.racer", 42L, "4.2"),
            listOf(dload.apkId, dload.label, dload.pkgName, dload.versionCode, dload.versionName))
        // Before the pass the lower-case search finds no reviewed app, and after it exactly 1, so
        // the search ignores case.
        assertEquals(0, repo.loadVerifyApkRecordList(firstPage(), "audit racer").get().total)

        val passed = VerifyApkConstants(VerifyPostsStatus.Passed.code())
        assertEquals(passed, repo.postVerifyApkResult(apkId, null, passed).get())
        assertEquals(VerifyPostsStatus.Passed.code(), backend.audit.game(apkId)!!.status)
        assertEquals(1, repo.loadVerifyApkRecordList(firstPage(), "audit racer").get().total)
        val all = repo.loadVerifyApkRecordList(firstPage(), null).get().total!!
        assertTrue("no search word lists every reviewed app", all >= 1)

        repo.postVerifyApkDown(apkId, null).get()
        assertTrue(backend.audit.game(apkId)!!.takenOff)

        // A status code the server doesn't accept is refused with 400, and an unknown game id with
        // 404.
        assertEquals("400", serverError { repo.postVerifyApkResult(apkId, null, VerifyApkConstants(7)) }.code)
        assertEquals("404", serverError { repo.loadVerifyApkDetail("no-such-game") }.code)
    }

    @Test
    fun reportListSplitsWaitingAndHandledReportsAsReviewersActOnThem() {
        val apkId = backend.audit.addGame("Reported Puzzle", "com.example.puzzle")
        // true asks for waiting reports and false for handled ones.
        val waitBefore = repo.loadVerifyReportList(firstPage(), true).get().total!!
        val doneBefore = repo.loadVerifyReportList(firstPage(), false).get().total!!
        val invalid = backend.audit.addReport(apkId, "spam")
        val valid = backend.audit.addReport(apkId, "malware")
        assertEquals(waitBefore + 2, repo.loadVerifyReportList(firstPage(), true).get().total)

        // One report is voided and the other leads to a takedown; both then leave the waiting list
        // and count as handled.
        repo.postReportInvalid(apkId, invalid).get()
        repo.postVerifyApkDown(apkId, valid).get()

        assertEquals(waitBefore, repo.loadVerifyReportList(firstPage(), true).get().total)
        assertEquals(doneBefore + 2, repo.loadVerifyReportList(firstPage(), false).get().total)
        assertTrue(backend.audit.game(apkId)!!.takenOff)
        val again = serverError { repo.postReportInvalid(apkId, invalid) }
        assertEquals("a handled report can't be voided again", "404", again.code)
    }

    @Test
    fun postAuditSendsStatusAndTopicsAndTheLogReadsThemBack() {
        // nanoTime makes the reviewer id unique; the name is what the review log shows as the
        // operator.
        signInAs(backend.users.add("rev-${System.nanoTime()}", "Rita Reviewer").userId)
        val postsId = backend.audit.addPost("A post to review")
        val topics = listOf(KeyValue("3", "Puzzles"), KeyValue("7", "Racing"))
        repo.postVerifyPostsStatus(postsId, VerifyPostsStatus.Passed, topics).get()
        // The topics' keys are joined by commas; the empty list below leaves an empty string.
        assertEquals("3,7", backend.audit.post(postsId)!!.tags)

        repo.postVerifyPostsStatus(postsId, VerifyPostsStatus.Rejected, emptyList()).get()
        assertEquals("", backend.audit.post(postsId)!!.tags)

        val detail = repo.loadVerifyGaltaFen(postsId).get()
        // The log holds one entry per status post, in the order the posts were sent.
        assertEquals(listOf(VerifyPostsStatus.Passed, VerifyPostsStatus.Rejected), detail.logs.map { it.status })
        assertEquals("Rita Reviewer", detail.logs.first().operator)
        val created = backend.audit.post(postsId)!!.createdAt
        // createdAt is the server's stored time, formatted as yyyy-MM-dd HH:mm in the default
        // locale.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(created)), detail.createdAt)
        val unknown = serverError { repo.postVerifyPostsStatus(postsId, VerifyPostsStatus.Unknown, emptyList()) }
        assertEquals("400", unknown.code)
    }

    @Test
    fun statusCodesOutsideTheKnownOnesReadAsUnknown() {
        assertEquals(VerifyPostsStatus.Reviewing, IntToVerifyStatus.map(0))
        assertEquals(VerifyPostsStatus.Rejected, IntToVerifyStatus.map(2))
        assertEquals(VerifyPostsStatus.Unknown, IntToVerifyStatus.map(9))
    }

    @Test
    fun replyAuditTakesRepliesOffTheWaitingListAndSaysWhetherTheyMayBeReported() {
        // Both contain "zebra", so the search counts only these two.
        val first = backend.audit.addComment("zebra reply one")
        val second = backend.audit.addComment("zebra reply two")
        assertEquals(2, repo.loadReplyList(firstPage(), "zebra").get().total)

        val pass = ReplyStatus(VerifyPostsStatus.Passed.code())
        val reject = ReplyStatus(VerifyPostsStatus.Rejected.code())
        // A passed reply may be reported and a rejected one may not; each leaves the waiting list,
        // taking the count from 2 to 1 to 0.
        assertEquals(ReplyPermission(reportReply = true), repo.postVerifyReplyStatus(first, pass).get())
        assertEquals(1, repo.loadReplyList(firstPage(), "zebra").get().total)
        assertEquals(ReplyPermission(reportReply = false), repo.postVerifyReplyStatus(second, reject).get())
        assertEquals(0, repo.loadReplyList(firstPage(), "zebra").get().total)
        assertFalse(backend.audit.comment(second)!!.status == VerifyPostsStatus.Reviewing.code())

        // A reply that has already been handled is no longer found: 404.
        assertEquals("404", serverError { repo.postVerifyReplyStatus(first, pass) }.code)
    }
}
