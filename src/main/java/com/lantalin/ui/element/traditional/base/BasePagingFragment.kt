package com.lantalin.ui.element.traditional.base

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.paging.BasePagingVM
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import list.ListItem
import paging.PagingData

/**
 * A screen showing one paged list of [viewModel]: each state is drawn by [render], which lists the
 * models [buildModels] makes into [recyclerView]. The first page loads when the view is created.
 */
abstract class BasePagingFragment<VB : Any, VM : BasePagingVM<S, T>, S : MavericksState, T : ListItem> : BaseBindingFrag<VB>() {

    abstract val viewModel: VM

    /** The common list layout (fragment_common_refresh_rv) inside the screen's layout. */
    val rvViewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /** The list the models go into; by default the common list's. */
    open val recyclerView: EpoxyRecyclerView get() = rvViewBinding.rvCommon

    /** Pull-to-refresh around the list, reloading the first page; null for none. */
    open fun getRefreshLayout(): SwipeRefreshLayout? = view as? SwipeRefreshLayout

    abstract fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: S, pagingData: PagingData<T>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRefreshLayout()?.setOnRefreshListener { viewModel.reload() }
        withState(viewModel) { state ->
            if (with(viewModel) { state.getPagingData() }.loadState is Uninitialized) viewModel.reload()
        }
    }

    override fun invalidate() = withState(viewModel) { render(it) }

    /**
     * Draws [uiState]: the list from [buildModels] and the refresh indicator, shown while a reload
     * (isLoading, which only a load-more clears) has its request running.
     */
    open fun render(uiState: S) {
        val pagingData = with(viewModel) { uiState.getPagingData() }
        getRefreshLayout()?.isRefreshing = pagingData.isLoading && pagingData.loadState is Loading
        val models = mutableListOf<EpoxyModel<*>>()
        buildModels(models, uiState, pagingData)
        recyclerView.setModels(models)
    }
}
