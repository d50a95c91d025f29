package viewmodel

import app.apk.remote.ApkRemoteApi
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin

/** The own profile's Local list: the first page of the apps on this device. A failed load leaves the list as it was. */
class PersonalApkListVM(
    state: ApkListState,
    private val apkRepository: ApkRemoteApi,
) : MavericksViewModel<ApkListState>(state) {

    fun load() {
        apkRepository.loadPagingUploadList(PersonalViewModel.firstPage()).catch { }
            .onEach { page -> setState { copy(items = page.items.orEmpty()) } }.launchIn(viewModelScope)
    }

    companion object : KoinViewModelFactory<PersonalApkListVM, ApkListState>() {
        override fun create(context: ViewModelContext, koin: Koin): PersonalApkListVM = PersonalApkListVM(ApkListState(), koin.get())
    }
}
