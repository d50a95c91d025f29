package com.lantalin.ui.holder.impl.chat.group.plus

import app.paging.BaseViewModel
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import im.model.GroupService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import org.koin.core.Koin
import plus.GroupPlusUser

/**
 * The add-user page (GroupUserPlus): picks users from its tabs, then creates a group of the
 * args' type with them ([GroupUserPlusArgs.isCreate]) or adds them to the args' group.
 */
class GroupUserPlusVM(
    koin: Koin,
    private val args: GroupUserPlusArgs,
) : BaseViewModel<GroupUserPlusState>(GroupUserPlusState()) {

    private val groupService: GroupService by koin.inject()

    private val input = MutableStateFlow("")

    /** The search box's text as typed. */
    val inputFlow: StateFlow<String> = input

    fun updateInput(text: String) {
        input.value = text
    }

    /** The tabs load again with [key] (all users when it is blank). */
    fun confirmSearch(key: String) = setState { copy(searchKey = key.ifBlank { null }) }

    fun switchTab(index: Int) = setState { copy(currentTab = index) }

    /** Picks [user], or drops it when it is picked already. */
    fun toggleUser(user: GroupPlusUser) = setState {
        copy(
            selectedUsers = if (selectedUsers.any { it.uniqueId == user.uniqueId }) {
                selectedUsers.filterNot { it.uniqueId == user.uniqueId }
            } else {
                selectedUsers + user
            }
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun confirm() = loadData(GroupUserPlusState::confirmAsync, { copy(confirmAsync = it) }) {
        val users = selectedUsers.map { it.userInfo.userId }
        if (users.isEmpty()) return@loadData null
        if (args.isCreate) {
            groupService.createImGroup(args.groupType.toInt())
                .flatMapConcat { groupService.createGroupSession(it.customId, args.groupType, users) }
        } else {
            groupService.createGroupSession(args.groupId, args.groupType, users)
        }
    }

    companion object Factory : ViewModelFactory<GroupUserPlusVM, GroupUserPlusState>() {
        override fun create(context: ViewModelContext, koin: Koin): GroupUserPlusVM =
            GroupUserPlusVM(koin, context.args as GroupUserPlusArgs)
    }
}
