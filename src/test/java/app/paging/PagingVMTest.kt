/*
 * Tests BasePagingVM through RowsVM, a subclass whose fetchPage serves two pages of two rows, can
 * fail a set number of times and can hold page two until the test releases it. Each request's
 * PagingParam is kept in asked, so tests check which pages were asked for and with what cursor.
 * settled blocks on the Mavericks state flow until the paging data matches. Mavericks is
 * initialized before each test, and the last test builds the app's ShareTextVM through its factory
 * and loads from the backend.
 */
package app.paging

import androidx.activity.ComponentActivity
import app.AppTest
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.lantalin.data.entity.share.ShareTextRequest
import com.lantalin.data.entity.share.ShareTextResult
import com.lantalin.ui.holder.impl.apk.share.ShareTextUS
import com.lantalin.ui.holder.impl.apk.share.ShareTextVM
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import list.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

@RunWith(RobolectricTestRunner::class)
class PagingVMTest : AppTest() {

    /**
     * Both uniqueId and last are the id; last feeds the next request's lastId, as the second
     * request's 1.2 shows.
     */
    data class Row(val id: String) : ListItem {
        override val uniqueId: String get() = id
        override val last: String get() = id
    }

    data class RowsState(val pagingData: PagingData<Row> = PagingData(pageSize = 2)) : MavericksState

    /** Two pages of two rows; [failures] requests fail before the pages are served; the second waits for [secondPage]. */
    class RowsVM(private var failures: Int = 0, private val secondPage: CompletableDeferred<Unit>? = null) : BasePagingVM<RowsState, Row>(RowsState()) {
        val asked = mutableListOf<PagingParam<Row>>()

        override suspend fun fetchPage(state: RowsState, param: PagingParam<Row>): Flow<PagedResult<Row>> = flow {
            asked += param
            // Post-decrement: with failures = 1 the first request throws and the second one goes
            // through.
            if (failures-- > 0) error("offline")
            // When secondPage is set, page two waits here, which keeps its load in Loading.
            if (param.page == 2) secondPage?.await()
            val rows = (1..param.pageSize).map { Row("${param.page}.$it") }
            // Total 4 with two-row pages: page 1 has a next page, page 2 doesn't.
            emit(PagedResult(rows, page = param.page, total = 4, hasPrevious = param.page > 1, hasNext = param.page < 2))
        }

        override fun RowsState.getPagingData() = pagingData

        override fun RowsState.withPagingData(pagingData: PagingData<Row>) = copy(pagingData = pagingData)
    }

    @Before
    fun startMavericks() {
        Mavericks.initialize(debugMode = false)
    }

    /**
     * Waits up to 10 s for the first state whose paging data meets done.
     */
    private fun RowsVM.settled(done: (PagingData<Row>) -> Boolean): PagingData<Row> = runBlocking {
        withTimeout(10_000) { stateFlow.first { done(it.pagingData) } }.pagingData
    }

    @Test
    fun pagesAppendUntilTheLastOne() {
        val vm = RowsVM()
        vm.reload()
        val first = vm.settled { it.loadState is Success }
        assertEquals(listOf("1.1", "1.2"), first.items.map { it.id })
        assertEquals(true, first.hasNext)

        vm.loadNextPage()
        val second = vm.settled { it.page == 2 && it.loadState is Success }
        assertEquals(listOf("1.1", "1.2", "2.1", "2.2"), second.items.map { it.id })
        assertEquals(false, second.hasNext)
        assertEquals("1.2", vm.asked[1].lastId)

        // hasNext is false: no further request, the list stays as it is
        vm.loadNextPage()
        // awaitState lets the queued loadNextPage run before the list is read.
        val after = runBlocking { vm.awaitState() }.pagingData
        assertEquals(2, vm.asked.size)
        assertEquals(second.items, after.items)
    }

    @Test
    fun aFailedLoadIsFailAndARetryRecovers() {
        val vm = RowsVM(failures = 1)
        vm.reload()
        val failed = vm.settled { it.loadState is Fail }
        // The thrown error's message is kept in Fail, and no rows are added.
        assertEquals("offline", (failed.loadState as Fail).error.message)
        assertTrue(failed.items.isEmpty())

        vm.reload()
        val loaded = vm.settled { it.loadState is Success }
        assertEquals(listOf("1.1", "1.2"), loaded.items.map { it.id })
        // The retry asks for page 1 again, not page 2.
        assertEquals(listOf(1, 1), vm.asked.map { it.page })
    }

    @Test
    fun aReloadWhileTheNextPageLoadsAsksForTheFirstPageAgain() {
        val secondPage = CompletableDeferred<Unit>()
        val vm = RowsVM(secondPage = secondPage)
        try {
            vm.reload()
            vm.settled { it.loadState is Success }
            vm.loadNextPage()
            // Page two is now parked on secondPage.
            vm.settled { it.loadState is Loading }

            vm.reload()
            // Polls until the reload's request, the third one, arrives.
            runBlocking { withTimeout(10_000) { while (vm.asked.size < 3) delay(20) } }
            assertEquals(listOf(1, 2, 1), vm.asked.map { it.page })
            // The reload replaces the list with page 1, though page two never finished.
            assertEquals(listOf("1.1", "1.2"), vm.settled { it.loadState is Success }.items.map { it.id })
        } finally {
            // Releases the parked page-two flow so its coroutine doesn't wait past the test.
            secondPage.complete(Unit)
        }
    }

    @Test
    fun koinFactoryBuildsAViewModelThatLoadsFromTheServer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The factory gets a context built from a real ComponentActivity, plus an initial
        // ShareTextUS.
        val vm = ShareTextVM.Factory.create(ActivityViewModelContext(activity, null), ShareTextUS())
        val apkId = backend.apks.addApp("VM Game", "com.example.vm")
        vm.loadShareText(ShareTextRequest.ShareApk(apkId))
        // complete holds for both Success and Fail, so the cast below fails the test on an error.
        val state = runBlocking { withTimeout(10_000) { vm.stateFlow.first { it.loadAsync.complete } } }
        val text = (state.loadAsync as Success<ShareTextResult>)().text
        // The share text is the app's name and a link on the backend's host that carries the app
        // id.
        assertEquals("VM Game http://${backend.host}/s/1/$apkId", text)
    }
}
