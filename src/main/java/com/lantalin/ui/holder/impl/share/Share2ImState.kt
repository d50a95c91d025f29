package com.lantalin.ui.holder.impl.share

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session

/** The send of a share into a chat: the session it went to. */
data class Share2ImState(val shareAsync: Async<Session> = Uninitialized) : MavericksState
