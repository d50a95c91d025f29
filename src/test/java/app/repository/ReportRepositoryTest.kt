/*
 * Sends reports through ReportRepository and reads back what `backend` recorded in its tip-off
 * list. Each check looks at the most recent entry, and a refused report must fail the flow with
 * the server's code.
 */
package app.repository

import app.AppTest
import com.lantalin.data.entity.report.ReportArgs
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.NetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import report.ReportRepository

/** Reports through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ReportRepositoryTest : AppTest() {

    private val repository get() = GlobalContext.get().get<ReportRepository>()

    /**
     * Reads the newest recorded report while holding the list's lock.
     */
    private fun lastReport() = synchronized(backend.storeAndCommon.tipOffs) { backend.storeAndCommon.tipOffs.last() }

    @Test
    fun reportReachesTheServerWithWhatItIsAboutAndWhy() = runBlocking {
        repository.postReport(ReportArgs.Album("album-9"), listOf("spam", "copyright"), "copied from elsewhere").single()
        val report = lastReport()
        assertEquals("album-9", report["id"])
        // The stored number is compared as a Double.
        assertEquals(2.0, report["type"])
        assertEquals(listOf("spam", "copyright"), report["reasons"])
        assertEquals("copied from elsewhere", report["input"])

        repository.postReport(ReportArgs.User("user-4"), listOf("abuse"), null).single()
        // A null reason text leaves "input" absent or null in the stored report.
        assertNull(lastReport()["input"])
    }

    @Test
    fun aRefusedReportFailsTheFlow() {
        // An empty reason list is refused, surfacing as a ServerError with code "400".
        val error = assertThrows(NetException.ServerError::class.java) {
            runBlocking { repository.postReport(ReportArgs.User("user-5"), emptyList(), "no reason").single() }
        }
        assertEquals("400", error.code)
    }
}
