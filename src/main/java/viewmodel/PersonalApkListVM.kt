package viewmodel

import app.apk.remote.ApkRemoteApi
import app.apk.remote.PackageLocalApi
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin

/** The own profile's Local list: the first page of the apps on this device, loaded again as the stored apps change. A failed load leaves the list as it was. */
@OptIn(ExperimentalCoroutinesApi::class)
class PersonalApkListVM(
    state: ApkListState,
    private val apkRepository: ApkRemoteApi,
    private val packageLocalApi: PackageLocalApi,
) : MavericksViewModel<ApkListState>(state) {

    private var loading: Job? = null

    fun load() {
        loading?.cancel()
        loading = packageLocalApi.fetchAllPackages().flatMapLatest { apkRepository.loadPagingUploadList(PersonalViewModel.firstPage()).catch { } }
            .onEach { page -> setState { copy(items = page.items.orEmpty()) } }.launchIn(viewModelScope)
    }

    companion object : KoinViewModelFactory<PersonalApkListVM, ApkListState>() {
        override fun create(context: ViewModelContext, koin: Koin): PersonalApkListVM = PersonalApkListVM(ApkListState(), koin.get(), koin.get())
    }
}
