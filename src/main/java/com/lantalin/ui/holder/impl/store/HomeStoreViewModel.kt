package com.lantalin.ui.holder.impl.store

import app.paging.BaseViewModel
import com.lantalin.data.repository.store.StoreAreaParam

/** The store tab's page and area; its child lists follow [HomeStoreState.curArea]. */
class HomeStoreViewModel(initialState: HomeStoreState) : BaseViewModel<HomeStoreState>(initialState) {

    fun updateArea(area: StoreAreaParam) = setState { copy(curArea = area) }

    fun setCurTab(index: Int) = setState { copy(curTab = index) }
}
