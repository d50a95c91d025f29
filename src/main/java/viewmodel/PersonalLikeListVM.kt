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

/** A profile's Collected list: the first page of the apps a user liked. A failed load leaves the list as it was. */
class PersonalLikeListVM(
    state: LikeListState,
    private val userRepository: UserService,
) : MavericksViewModel<LikeListState>(state) {

    fun load(userId: String) {
        userRepository.searchPagedContent(PersonalViewModel.firstPage(), "", userId).catch { }
            .onEach { page -> setState { copy(items = page.items.orEmpty().map { ItemWrapper(it, ApkBtnStatus.Idle) }) } }
            .launchIn(viewModelScope)
    }

    companion object : KoinViewModelFactory<PersonalLikeListVM, LikeListState>() {
        override fun create(context: ViewModelContext, koin: Koin): PersonalLikeListVM = PersonalLikeListVM(LikeListState(), koin.get())
    }
}
