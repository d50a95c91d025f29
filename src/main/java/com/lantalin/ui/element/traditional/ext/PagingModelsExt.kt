package com.lantalin.ui.element.traditional.ext

import app.paging.BasePagingVM
import app.status.StatusLoadingModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import paging.PagingData

/**
 * Adds the rows that follow a paged list's items: an error row while the last load failed (retry
 * reloads an empty list, else loads the next page), a loading row before the first load and while
 * a page loads, the empty row for a loaded empty list, and a load-more row while more remain;
 * showing that row loads the next page.
 */
fun <T> MutableList<EpoxyModel<*>>.addPagingModels(pagingData: PagingData<T>, viewModel: BasePagingVM<*, *>) {
    val loadState = pagingData.loadState
    when {
        loadState is Fail -> add(errorItem(loadState.error) {
            if (pagingData.items.isEmpty()) viewModel.reload() else viewModel.loadNextPage()
        })
        loadState is Loading || loadState is Uninitialized -> add(loadingItem())
        pagingData.items.isEmpty() -> add(emptyItem(viewModel::reload))
        pagingData.hasNext -> add(
            StatusLoadingModel()
                .setOnBindListener { _, _, _ -> viewModel.loadNextPage() }
                .id("status_load_more")
        )
    }
}
