package uistate

import app.chat.model.ChatGroupInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import chat.GroupUserInfo
import invite.GroupInviteInfo

/** State of the group page: mute ([firstFlag]) and pin ([secondFlag]) of its chat, the group and each call. */
data class ManageGroupState(
    val firstFlag: Boolean = false,
    val secondFlag: Boolean = false,
    val agreeInviteAsync: Async<Session?> = Uninitialized,
    /** An open group's session once joined; null for a closed group, which was applied to. */
    val applyJoinAsync: Async<Session?> = Uninitialized,
    val exitAsync: Async<Unit> = Uninitialized,
    val loadInfoAsync: Async<ChatGroupInfo> = Uninitialized,
    val fetchInviteAsync: Async<GroupInviteInfo> = Uninitialized,
    val refuseJoinAsync: Async<Unit> = Uninitialized,
    val hideAsync: Async<Boolean> = Uninitialized,
    val updateInfoAsync: Async<Unit> = Uninitialized,
    /** The first members, shown on a member's page. */
    val membersAsync: Async<List<GroupUserInfo>> = Uninitialized,
) : MavericksState
