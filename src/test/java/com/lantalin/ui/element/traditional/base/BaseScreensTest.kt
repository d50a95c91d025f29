/*
 * Tests the shared screen base classes under Robolectric: FragmentHostActivity opening a screen
 * with its arguments, and BasePagingFragment with BasePagingVM showing the error, load-more and
 * loading rows. A minimal paged stack is built here: RowsVM's fetchPage produces two pages of rows
 * named "page.index" and fails a set number of requests first, and RowsFragment turns each row
 * into a model, then appends the paging rows. awaitLabels maps the adapter's models to readable
 * labels and runs the main looper until they equal an expected list. RowsVM.failures is static, so
 * a test sets it before opening the screen.
 */
package com.lantalin.ui.element.traditional.base

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.AppTest
import app.paging.BasePagingVM
import app.status.StatusErrorModel
import app.status.StatusLoadingModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.SimpleEpoxyModel
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.page.watcher.image.ImageWatcherChildFrag
import com.lantalin.ui.element.traditional.page.watcher.image.ImageWatcherInfo
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusError
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import list.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest : AppTest() {

    /**
     * Both keys are the row name, e.g. "2.1".
     */
    data class Row(val id: String) : ListItem {
        override val uniqueId: String get() = id
        override val last: String get() = id
    }

    /**
     * With pageSize 2, each page holds two rows.
     */
    data class RowsState(val pagingData: PagingData<Row> = PagingData(pageSize = 2)) : MavericksState

    /** Two pages of two rows; the first [failures] requests fail. */
    class RowsVM(initialState: RowsState) : BasePagingVM<RowsState, Row>(initialState) {
        /**
         * The flow body runs on collection, so failures drops by one per request made, not per
         * fetchPage call.
         */
        override suspend fun fetchPage(state: RowsState, param: PagingParam<Row>): Flow<PagedResult<Row>> = flow {
            // Post-decrement: with failures = 1 the first request throws "offline" and leaves 0,
            // the next one passes; later requests take the count below zero and keep passing.
            if (failures-- > 0) error("offline")
            // Page 1 gives "1.1" and "1.2", page 2 gives "2.1" and "2.2".
            val rows = (1..param.pageSize).map { Row("${param.page}.$it") }
            // hasNext holds only for page 1, so page 2 is the last page.
            emit(PagedResult(rows, page = param.page, hasPrevious = param.page > 1, hasNext = param.page < 2))
        }

        override fun RowsState.getPagingData() = pagingData

        override fun RowsState.withPagingData(pagingData: PagingData<Row>) = copy(pagingData = pagingData)

        companion object {
            // Shared by every RowsVM and every test in this JVM.
            var failures = 0
        }
    }

    /** The smallest paged screen: one row per item, then the paging rows. */
    class RowsFragment : BasePagingFragment<FragmentCommonRefreshRvBinding, RowsVM, RowsState, Row>() {
        /**
         * Created by Mavericks for this fragment from RowsState's defaults.
         */
        override val viewModel: RowsVM by fragmentViewModel()
        override val layoutId = R.layout.fragment_common_refresh_rv
        override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

        override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: RowsState, pagingData: PagingData<Row>) {
            // Row models first and paging models last, so a load-more row always ends the list
            // awaitLabels sees.
            pagingData.items.forEach { resultList += SimpleEpoxyModel(android.R.layout.simple_list_item_1).id(it.id) }
            resultList.addPagingModels(pagingData, viewModel)
        }
    }

    @Before
    fun startMavericks() {
        Mavericks.initialize(debugMode = false)
    }

    /** Opens [fragment] through the router host and returns the activity it started, created and resumed. */
    private fun open(fragment: Class<out Fragment>, args: android.os.Parcelable, visible: Boolean): ActivityController<FragmentHostActivity> {
        // Only records the intent; the host is built from it below.
        FragmentHostActivity.start(fragment, args)
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, intent)
        // visible = false resumes the activity without setup()'s extra step of making its window
        // visible.
        return if (visible) controller.setup() else controller.create().start().resume()
    }

    /**
     * requireNotNull fails if the host put no fragment in its content frame.
     */
    private fun FragmentHostActivity.screen(): Fragment = requireNotNull(supportFragmentManager.findFragmentById(android.R.id.content))

    @Test
    fun theRouterHostOpensAScreenWithItsArgs() {
        val args = ImageWatcherInfo.Url("http://${backend.host}/img/a.png")
        val controller = open(ImageWatcherChildFrag::class.java, args, visible = true)
        val screen = controller.get().screen()
        assertTrue(screen is ImageWatcherChildFrag)
        // The arguments arrive under Mavericks' argument key, equal to the ones passed in.
        assertEquals(args, BundleCompat.getParcelable(screen.requireArguments(), "mavericks:arg", ImageWatcherInfo::class.java))
        // The Url branch of the screen ran: a plain url has no raw button.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.btnImageWatcherRaw).visibility)
        controller.pause().stop().destroy()
    }

    /** Labels of the list's models: row ids, "load more", "loading", "error". */
    private fun EpoxyRecyclerView.awaitLabels(expected: List<String>): List<EpoxyModel<*>> {
        // Maps the id Epoxy derives from each string id to a label; SimpleEpoxyModel(0) serves
        // only to compute those ids. The two loading rows share one model type, so their ids tell
        // load-more from loading.
        val names = listOf("1.1", "1.2", "2.1", "2.2").associateBy { SimpleEpoxyModel(0).id(it).id() } +
            mapOf(StatusLoadingModel().id("status_load_more").id() to "load more", StatusLoadingModel().id("status_loading").id() to "loading")
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val models = (adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()
            // Error rows are found by type, any model with an unmapped id reads "?".
            val labels = models.map { if (it is StatusErrorModel) "error" else names[it.id()] ?: "?" }
            // The whole list must match, in order.
            if (labels == expected) return models
            check(System.currentTimeMillis() < deadline) { "list shows $labels, expected $expected" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aPagedScreenShowsTheErrorRowThenPagesUntilTheEnd() {
        // One failure: the first request fails and the retry succeeds.
        RowsVM.failures = 1
        val controller = open(RowsFragment::class.java, Bundle(), visible = false)
        val list = (controller.get().screen() as RowsFragment).recyclerView

        // The first load fails: the error row's retry loads the first page again.
        val error = list.awaitLabels(listOf("error")).single() as StatusErrorModel
        // Built and bound outside the RecyclerView, so the retry listener is set without a layout
        // pass.
        val errorView = error.buildView(list).also { error.bind(it) } as RvItemStatusError
        // failures is now 0, so this retry loads page 1.
        errorView.findViewById<View>(R.id.tvRvItemStatusErrorRetry).performClick()

        // Showing the load-more row loads the next page; after the last page no row follows.
        val loadMore = list.awaitLabels(listOf("1.1", "1.2", "load more")).last() as StatusLoadingModel
        // Position 2 is the load-more row's index in ["1.1", "1.2", "load more"]; its post-bind
        // asks for the next page.
        loadMore.handlePostBind(loadMore.buildView(list) as RvItemStatusLoading, 2)
        // Page 2 has no next page, so no paging row follows its rows.
        list.awaitLabels(listOf("1.1", "1.2", "2.1", "2.2"))
        controller.pause().stop().destroy()
    }
}
