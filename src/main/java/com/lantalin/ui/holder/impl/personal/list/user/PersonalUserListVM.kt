/*
 * Pages one user's list through BasePagingVM, choosing the user service call by the list type in
 * the state's args. It also flips a row's follow flag in place once the service emits.
 */
package com.lantalin.ui.holder.impl.personal.list.user

import app.kind.UserService
import app.paging.BasePagingVM
import app.user.personal.PersonalUserItem
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** A user's followers, follows or new users, paged; following or unfollowing one of them. */
class PersonalUserListVM(initialState: PersonalUserListState, private val userService: UserService) :
    BasePagingVM<PersonalUserListState, PersonalUserItem>(initialState) {

    /**
     * Every branch passes the same user id and paging param. The when covers every Type, so a new
     * type must get a branch here.
     */
    override suspend fun fetchPage(state: PersonalUserListState, param: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>> =
        when (state.args.type) {
            PersonalUserListArgs.Type.Fans -> userService.fetchPagedComments(state.args.userId, param)
            PersonalUserListArgs.Type.Following -> userService.fetchPagedMarks(state.args.userId, param)
            PersonalUserListArgs.Type.New -> userService.fetchPagedRecommendations(state.args.userId, param)
        }

    override fun PersonalUserListState.getPagingData(): PagingData<PersonalUserItem> = users

    override fun PersonalUserListState.withPagingData(pagingData: PagingData<PersonalUserItem>) = copy(users = pagingData)

    /** Follows [item]'s user, or unfollows when already followed; the row shows the new state once the server agrees. */
    fun toggleFollow(item: PersonalUserItem) {
        viewModelScope.launch {
            // The item's current hasFollowed is passed as is. Rows change only when a value is
            // emitted, and catch drops any error, so a failed call leaves the rows as they were.
            userService.setFollowed(item.userInfo.userId, item.hasFollowed).catch { }.collect {
                setState {
                    copy(users = users.withItems(users.items.map {
                        // Every row of that user takes the opposite of the tapped item's flag; for
                        // example, a tapped item with hasFollowed true leaves those rows false.
                        if (it.userInfo.userId == item.userInfo.userId) it.copy(hasFollowed = !item.hasFollowed) else it
                    }))
                }
            }
        }
    }

    companion object : KoinViewModelFactory<PersonalUserListVM, PersonalUserListState>() {
        /**
         * Missing args, or args of another type, fall back through the state constructor to the
         * Fans list of an empty user id.
         */
        override fun create(context: ViewModelContext, koin: Koin) =
            PersonalUserListVM(PersonalUserListState(context.args as? PersonalUserListArgs), koin.get())
    }
}
