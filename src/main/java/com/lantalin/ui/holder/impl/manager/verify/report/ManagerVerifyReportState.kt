package com.lantalin.ui.holder.impl.manager.verify.report

import com.airbnb.mvrx.MavericksState

/** The report-review tab: which list (0 waiting, 1 handled) is selected. */
data class ManagerVerifyReportState(val selectedTab: Int = 0) : MavericksState
