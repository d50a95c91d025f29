package viewmodel

import app.kind.UserService
import app.permission.Permissions
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam

/**
 * The own profile tab: loads the signed-in user at once, and each list of a user when its page
 * asks for it. A failed load leaves the state as it was.
 */
class PersonalViewModel(
    state: PersonalState,
    private val userRepository: UserService,
) : MavericksViewModel<PersonalState>(state) {

    init {
        // The header follows the profile's flow, which the load below and every edit update.
        launchCollect(userRepository.getProfileFlow()) { copy(uiState = it) }
        launchCollect(userRepository.getCurrentUserProfile()) { this }
        launchCollect(userRepository.getPermissions()) { copy(homeArgs = it?.let(::managerHomeArgs)) }
    }

    fun loadDownloads(userId: String) =
        launchCollect(userRepository.searchPagedEntries(userId, "", firstPage())) { copy(downloads = it.items.orEmpty()) }

    fun loadReserves(userId: String) =
        launchCollect(userRepository.searchPagedTopics(firstPage(), "", userId)) { copy(reserves = it.items.orEmpty()) }

    /** The user's own albums and the albums the user collected. */
    fun loadAlbums(userId: String) {
        launchCollect(userRepository.fetchPagedItems(userId, firstPage())) { copy(albums = it.items.orEmpty()) }
        launchCollect(userRepository.fetchPagedFollowers(firstPage(), userId)) { copy(collectedAlbums = it.items.orEmpty()) }
    }

    /** The posts the user wrote, newest first. */
    fun loadPosts(userId: String) =
        launchCollect(userRepository.searchPagedReplies(firstPage(), userId, "")) { copy(posts = it.items.orEmpty()) }

    /** The manager area's tabs the permissions allow; none allowed gives no manager entry. The record permission shows the handled lists too. */
    private fun managerHomeArgs(permissions: Permissions): ManagerHomeArgs? = with(permissions) {
        if (!verifyApk && !verifyReport && !verifySquare) null
        else ManagerHomeArgs(verifyApk, verifyReport, verifySquare, verifyApkRecord, verifyApkRecord)
    }

    private fun <T> launchCollect(flow: Flow<T>, reducer: PersonalState.(T) -> PersonalState) {
        viewModelScope.launch {
            flow.catch { }.collect { value -> setState { reducer(value) } }
        }
    }

    companion object : KoinViewModelFactory<PersonalViewModel, PersonalState>() {
        private const val PAGE_SIZE = 20

        /** The first page of a personal list. */
        internal fun <T> firstPage(): PagingParam<T> = PagingParam(1, PAGE_SIZE, emptyList(), null)

        override fun create(context: ViewModelContext, koin: Koin): PersonalViewModel =
            PersonalViewModel(PersonalState(), koin.get())
    }
}
