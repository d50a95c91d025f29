/*
 * Pages the games the signed-in user liked, for the album editor: BasePagingVM calls fetchPage for
 * each page and reads and writes the list in State through getPagingData and withPagingData.
 */
package albumlike

import app.kind.UserService
import app.paging.BasePagingVM
import app.user.entity.LikeInfo
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** The album editor's tab of the games the signed-in user liked, page by page. */
class CreateAlbumLikeVM(koin: Koin) : BasePagingVM<CreateAlbumLikeVM.State, LikeInfo>(State()) {

    data class State(val pageData: PagingData<LikeInfo> = PagingData()) : MavericksState

    private val userService: UserService by koin.inject()

    fun refresh() = reload()

    override suspend fun fetchPage(state: State, param: PagingParam<LikeInfo>): Flow<PagedResult<LikeInfo>>? {
        // Only the first profile emission is read. With no user id there is nobody to list, so no
        // page flow is returned.
        val uid = userService.getCurrentUserProfile().first().userId ?: return null
        return userService.searchPagedContent(param, "", uid)
    }

    override fun State.getPagingData(): PagingData<LikeInfo> = pageData

    override fun State.withPagingData(pagingData: PagingData<LikeInfo>): State = copy(pageData = pagingData)

    companion object Factory : ViewModelFactory<CreateAlbumLikeVM, State>() {
        // Lets Mavericks build the view model with the Koin instance it is given.
        override fun create(context: ViewModelContext, koin: Koin): CreateAlbumLikeVM = CreateAlbumLikeVM(koin)
    }
}
