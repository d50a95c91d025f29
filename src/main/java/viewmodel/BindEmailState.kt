package viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.user.simple.SimpleUserInfo

/**
 * The bind-email dialog: what was typed, the code send and its countdown (seconds until another
 * send), the bind (a user when the email already belongs to one) and the server's error code.
 */
data class BindEmailState(
    val email: String = "",
    val code: String = "",
    val sendResult: Async<Unit> = Uninitialized,
    val countdown: Int = 0,
    val bindResult: Async<SimpleUserInfo?> = Uninitialized,
    val errorTip: Int = 0,
) : MavericksState
