/*
 * Sends a report for the page's `ReportPageArgs`. `report()` passes the mapped args, the chosen
 * reasons and the optional text to the repository. `loadData` gets the `reportAsync` property and
 * a reducer that writes each result back into it. The factory builds the view model from the
 * page's args.
 */
package com.lantalin.ui.holder.impl.report

import app.paging.BaseViewModel
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin
import report.ReportRepository

/** The report page's state: the report being sent. */
data class ReportState(val reportAsync: Async<Unit> = Uninitialized) : MavericksState

/** Sends a report of the page's [ReportPageArgs] through [ReportRepository]. */
class ReportVM(koin: Koin, private val args: ReportPageArgs) : BaseViewModel<ReportState>(ReportState()) {

    private val repository: ReportRepository by koin.inject()

    fun report(reasonList: List<String>, input: String?) {
        loadData(ReportState::reportAsync, { copy(reportAsync = it) }) {
            // `input` may be null and is passed on unchanged. `args` is mapped by `toReportArgs()`
            // on every call.
            repository.postReport(args.toReportArgs(), reasonList, input)
        }
    }

    companion object : KoinViewModelFactory<ReportVM, ReportState>() {
        override fun create(context: ViewModelContext, koin: Koin): ReportVM = ReportVM(koin, context.args())
    }
}
