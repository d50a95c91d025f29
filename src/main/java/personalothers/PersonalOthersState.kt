package personalothers

import app.user.entity.UserInfo
import com.airbnb.mvrx.MavericksState

/** Another user's profile page: whose it is ([userId]) and the profile once loaded. */
data class PersonalOthersState(
    val userId: String,
    val userInfo: UserInfo? = null,
) : MavericksState {
    constructor(userId: String?) : this(userId.orEmpty(), null)
}
