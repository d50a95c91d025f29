package com.lantalin.ui.holder.impl.manager.verify.report

import com.airbnb.mvrx.MavericksViewModel

/** Keeps the selected list of the report-review tab. */
class ManagerVerifyReportVM(state: ManagerVerifyReportState) : MavericksViewModel<ManagerVerifyReportState>(state) {
    fun selectTab(index: Int) = setState { copy(selectedTab = index) }
}
