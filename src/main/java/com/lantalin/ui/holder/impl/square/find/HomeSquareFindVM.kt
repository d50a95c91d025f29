/*
 * Keeps the square find page's state. `loadData` joins the topic and app flows into one
 * `SquareFindData`. Tab and search changes are plain state updates. Typing changes only `input`.
 * Confirming copies the text into both `input` and `searchWords`, which `findData()` attaches to
 * the loaded data.
 */
package com.lantalin.ui.holder.impl.square.find

import app.paging.BaseViewModel
import app.square.api2.SquareRepository
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import search.SearchBinder

/** The square tab's find page: topics and module apps from the server, the selected tab, the search. */
class HomeSquareFindVM(koin: Koin) : BaseViewModel<HomeSquareFindState>(HomeSquareFindState()), SearchBinder.Search {

    private val squareRepo: SquareRepository by koin.inject()

    /**
     * `distinctUntilChanged` stops the binder from getting the same text again when only another
     * field of the state changes.
     */
    override val inputFlow: Flow<String> = stateFlow.map { it.input }.distinctUntilChanged()

    override fun updateInput(input: String) = setState { copy(input = input) }

    override fun confirmSearch(text: String) = setState { copy(input = text, searchWords = text) }

    fun loadData() {
        loadData(HomeSquareFindState::findAsync, { copy(findAsync = it) }) {
            // `combine` emits only after both flows have emitted, then again on each later
            // emission of either. `extraData` stays empty here because `findData()` fills it from
            // `searchWords`.
            combine(squareRepo.getTopics(), squareRepo.getApkList()) { tabs, apps -> SquareFindData(tabs, apps, "") }
        }
    }

    fun selectTab(index: Int) = setState { copy(currentIndex = index) }

    companion object : KoinViewModelFactory<HomeSquareFindVM, HomeSquareFindState>() {
        override fun create(context: ViewModelContext, koin: Koin): HomeSquareFindVM = HomeSquareFindVM(koin)
    }
}
