package app.repository

import app.AppTest
import app.apk.remote.ApkRemoteApi
import indexdata.IndexStockRecord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingParam

/** HOME-INDEX's stock records through the Koin graph (no screen shows the index sections yet): page by page to the end. */
@RunWith(RobolectricTestRunner::class)
class HomeIndexTest : AppTest() {

    @Test
    fun stockRecordsPageToTheirEnd() = runBlocking {
        backend.homeIndex.stockRecords = 3
        val api = GlobalContext.get().get<ApkRemoteApi>()
        val first = api.loadStockRecord(PagingParam<IndexStockRecord>(1, 2, emptyList(), null)).first()
        assertEquals(2, first.items!!.size)
        assertTrue(first.hasNext!!)
        val last = api.loadStockRecord(PagingParam(1, 2, first.items!!, null)).first()
        assertEquals(1, last.items!!.size)
        assertFalse(last.hasNext!!)
    }
}
