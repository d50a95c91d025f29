package state

import app.group.GroupInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** State of the manage-user screen: the user's chat flags, what a manager may do ([fetchInfoAsync]) and each call. */
data class ManageUserState(
    val isGroup: Boolean = false,
    val isQuiet: Boolean = false,
    val isTop: Boolean = false,
    val resetInfoAsync: Async<Unit> = Uninitialized,
    val postBanAsync: Async<Unit> = Uninitialized,
    val cullUserAsync: Async<Unit> = Uninitialized,
    val deletePostsAsync: Async<Unit> = Uninitialized,
    val fetchInfoAsync: Async<GroupInfo> = Uninitialized,
    val toggleGroupManagerAsync: Async<Unit> = Uninitialized,
    val changeBanListAsync: Async<Unit> = Uninitialized,
    val toggleSSRManagerAsync: Async<Unit> = Uninitialized,
    val reportAsync: Async<Unit> = Uninitialized,
    val bannedAsync: Async<Unit> = Uninitialized,
) : MavericksState
