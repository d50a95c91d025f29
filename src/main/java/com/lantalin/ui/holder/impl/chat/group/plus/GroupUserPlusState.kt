package com.lantalin.ui.holder.impl.chat.group.plus

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import plus.GroupPlusUser

/**
 * State of the add-user page: the tab shown, the users picked, the confirmed search ([searchKey],
 * which the tabs load with) and the create/invite call, which gives the group's session.
 */
data class GroupUserPlusState(
    val currentTab: Int = 0,
    val selectedUsers: List<GroupPlusUser> = emptyList(),
    val searchKey: String? = null,
    val confirmAsync: Async<Session> = Uninitialized,
) : MavericksState
