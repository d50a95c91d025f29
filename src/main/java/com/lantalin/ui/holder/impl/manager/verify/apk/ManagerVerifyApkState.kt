package com.lantalin.ui.holder.impl.manager.verify.apk

import com.airbnb.mvrx.MavericksState

/** The app-review tab: which sub-page (0 waiting, 1 record) is selected. */
data class ManagerVerifyApkState(val tabIndex: Int = 0) : MavericksState
