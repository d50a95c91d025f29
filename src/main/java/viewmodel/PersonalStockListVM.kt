package viewmodel

import apkitem.ItemWrapper
import apkstatus.ApkBtnStatus
import app.kind.UserService
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin

/** A profile's Used list: the first page of the apps a user stocked, unfiltered. A failed load leaves the list as it was. */
class PersonalStockListVM(
    state: StockListState,
    private val userRepository: UserService,
) : MavericksViewModel<StockListState>(state) {

    fun load(userId: String) {
        userRepository.fetchPagedStocks(PersonalViewModel.firstPage(), userId, null, null).catch { }
            .onEach { page -> setState { copy(items = page.items.orEmpty().map { ItemWrapper(it, ApkBtnStatus.Idle) }) } }
            .launchIn(viewModelScope)
    }

    companion object : KoinViewModelFactory<PersonalStockListVM, StockListState>() {
        override fun create(context: ViewModelContext, koin: Koin): PersonalStockListVM = PersonalStockListVM(StockListState(), koin.get())
    }
}
