package com.lantalin.ui.holder.impl.manager.verify.apk

import com.airbnb.mvrx.MavericksViewModel

/** Keeps the selected sub-page of the app-review tab. */
class ManagerVerifyApkVM(state: ManagerVerifyApkState) : MavericksViewModel<ManagerVerifyApkState>(state) {
    fun changeTab(index: Int) = setState { copy(tabIndex = index) }
}
