package com.lantalin.ui.holder.impl.chat.group.user

import app.kind.UserService
import app.paging.BasePagingVM
import app.viewmodel.ViewModelFactory
import chat.GroupUserInfo
import chat.GroupUserType
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.ViewModelContext
import im.model.GroupService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** A group's member page: its members page by page; following a member or no longer. */
class GroupUserVM(
    koin: Koin,
    private val args: GroupUserArgs,
) : BasePagingVM<GroupUserVM.State, GroupUserInfo>(State()) {

    data class State(val pageData: PagingData<GroupUserInfo> = PagingData()) : MavericksState

    private val groupService: GroupService by koin.inject()
    private val userService: UserService by koin.inject()

    init {
        reload()
    }

    /** Follows [user], or stops following; the row shows the new state once the server agrees. */
    fun changeFollow(user: GroupUserInfo) = withState { state ->
        // The row's listener may hold an older copy of the user: the state's is current.
        val isFollowed = state.pageData.items.firstOrNull { it.uniqueId == user.uniqueId }?.isFollowed ?: user.isFollowed
        userService.setFollowed(user.userInfo.userId, isFollowed)
            .onEach {
                setState {
                    copy(pageData = pageData.copy(items = pageData.items.map {
                        if (it.uniqueId == user.uniqueId) it.copy(isFollowed = !isFollowed) else it
                    }))
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    override suspend fun fetchPage(state: State, param: PagingParam<GroupUserInfo>): Flow<PagedResult<GroupUserInfo>> =
        groupService.loadGroupUserList(param, args.groupId, GroupUserType.All, null)

    override fun State.getPagingData(): PagingData<GroupUserInfo> = pageData

    override fun State.withPagingData(pagingData: PagingData<GroupUserInfo>): State = copy(pageData = pagingData)

    companion object Factory : ViewModelFactory<GroupUserVM, State>() {
        override fun create(context: ViewModelContext, koin: Koin): GroupUserVM =
            GroupUserVM(koin, context.args as GroupUserArgs)
    }
}
