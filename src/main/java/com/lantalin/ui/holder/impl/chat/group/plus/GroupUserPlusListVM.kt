/*
 * Loads one tab of the add-user page's users, page by page. BasePagingVM pages through fetchPage,
 * which asks GroupService for the args' group and type with the state's search key, and each
 * result goes into State.pageData through getPagingData and withPagingData. search puts a new key
 * into the state and then starts over from the first page.
 */
package com.lantalin.ui.holder.impl.chat.group.plus

import app.paging.BasePagingVM
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.ViewModelContext
import im.model.GroupService
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam
import plus.GroupPlusUser

/** One tab of the add-user page: the users of the args' kind, page by page, for [State.searchKey]. */
class GroupUserPlusListVM(
    koin: Koin,
    private val args: GroupUserPlusListArgs,
) : BasePagingVM<GroupUserPlusListVM.State, GroupPlusUser>(State()) {

    data class State(
        val searchKey: String? = null,
        val pageData: PagingData<GroupPlusUser> = PagingData(),
    ) : MavericksState

    private val groupService: GroupService by koin.inject()

    /** Loads the list again from the first page for [key]. */
    fun search(key: String?) {
        // The key goes into the state before reload, because fetchPage reads it from the state it
        // is handed and not from a field.
        setState { copy(searchKey = key) }
        reload()
    }

    /**
     * searchKey is passed on as it is, null included.
     */
    override suspend fun fetchPage(state: State, param: PagingParam<GroupPlusUser>): Flow<PagedResult<GroupPlusUser>> =
        groupService.loadGroupPlusUser(args.groupId, state.searchKey, args.type, param)

    override fun State.getPagingData(): PagingData<GroupPlusUser> = pageData

    override fun State.withPagingData(pagingData: PagingData<GroupPlusUser>): State = copy(pageData = pagingData)

    companion object Factory : ViewModelFactory<GroupUserPlusListVM, State>() {
        // The context's args must be a GroupUserPlusListArgs, or this cast throws.
        override fun create(context: ViewModelContext, koin: Koin): GroupUserPlusListVM =
            GroupUserPlusListVM(koin, context.args as GroupUserPlusListArgs)
    }
}
