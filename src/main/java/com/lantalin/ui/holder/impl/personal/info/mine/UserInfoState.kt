package com.lantalin.ui.holder.impl.personal.info.mine

import com.airbnb.mvrx.MavericksState

/** State of [UserInfoVM]; its permissions come as a flow. */
class UserInfoState : MavericksState
