/*
 * Lists reports on apps under review, as one text row per report. args.isWait picks whether the
 * waiting or the handled ones are requested. onViewCreated fills the LinearLayout from
 * onCreateView with the first page of the repository's flow, collected in the view lifecycle
 * scope. Tapping a row opens the review detail with that report's app and report ids. An error
 * only shows a toast, and no retry is offered.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.report.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import helper.ErrorToast
import com.airbnb.mvrx.args
import com.lantalin.ui.element.traditional.page.verify.apk.detail.VerifyApkDetailFrag
import com.lantalin.ui.holder.impl.manager.verify.report.list.ManagerVerifyReportListArgs
import com.lantalin.ui.holder.impl.verify.apk.detail.VerifyApkDetailArgs
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import paging.PagingParam
import square.api.SquareApi

/** The reported apps, waiting or handled as the args say: one row per report with its reason, which opens the app's review. */
class ManagerVerifyReportListFrag : Fragment() {

    /**
     * Read from the fragment arguments through the Mavericks args delegate; isWait is passed
     * straight into the list request.
     */
    private val args: ManagerVerifyReportListArgs by args()

    /**
     * Assigned in onCreateView before onViewCreated uses it; reading it earlier throws.
     */
    lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository: SquareApi = GlobalContext.get().get()
        // The collection is cancelled when the view is destroyed, so rows are never added to a
        // dead layout.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only page 1 is requested. If it fails before any page arrives, the list stays empty
            // until the view is made again.
            repository.loadVerifyReportList(PagingParam(1, PAGE_SIZE, emptyList(), null), args.isWait).catch { ErrorToast.show(it, this@ManagerVerifyReportListFrag) }.collect { page ->
                list.removeAllViews()
                // Each emitted page replaces all rows, and a null items list leaves none.
                page.items.orEmpty().forEach { report ->
                    list.addView(TextView(requireContext()).apply {
                        text = report.reason
                        // FromReport carries both the app id and the report id into the detail
                        // screen.
                        setOnClickListener { VerifyApkDetailFrag.start(VerifyApkDetailArgs.FromReport(report.apkId, report.reportId)) }
                    })
                }
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
