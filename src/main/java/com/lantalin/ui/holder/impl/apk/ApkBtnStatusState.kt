package com.lantalin.ui.holder.impl.apk

import apkstatus.ApkBtnStatus
import com.airbnb.mvrx.MavericksState

/** The app buttons' statuses of a page, by app id. */
data class ApkBtnStatusState(
    val statuses: Map<String, ApkBtnStatus> = emptyMap(),
) : MavericksState
