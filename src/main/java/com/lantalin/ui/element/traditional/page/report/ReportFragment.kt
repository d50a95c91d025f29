/*
 * A report form backed by ReportVM. The view builds one CheckBox per reason string. The submit
 * button passes the checked reasons and the typed text to viewModel.report. The reportAsync
 * subscription either shows an error toast, or shows a success toast and closes the page.
 */
package com.lantalin.ui.element.traditional.page.report

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragReportBinding
import com.lantalin.ui.holder.impl.report.ReportState
import com.lantalin.ui.holder.impl.report.ReportVM
import app.album.icon.ApkDownloadErrorToast

/** The report page: reasons ticked and words typed in, sent; the page closes once the report is in. */
class ReportFragment : BaseBindingFrag<FragReportBinding>() {

    override val layoutId: Int get() = R.layout.frag_report

    override val viewBinding: FragReportBinding by FragmentViewBindingDelegate(FragReportBinding::class.java, this)

    private val viewModel: ReportVM by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reasons come from a string array resource; each CheckBox is added to llReportReasons in
        // array order and kept in reasons so submit can read which are checked.
        val reasons = resources.getStringArray(R.array.array_report_reasons).map { reason ->
            CheckBox(requireContext()).apply { text = reason }.also { viewBinding.llReportReasons.addView(it) }
        }
        viewBinding.btnReportSubmit.setOnClickListener {
            // Blank input is sent as null, and with no box ticked the reason list is empty; the
            // call is made either way.
            viewModel.report(
                reasons.filter { it.isChecked }.map { it.text.toString() },
                viewBinding.etReportInput.text.toString().takeIf { it.isNotBlank() },
            )
        }
        // uniqueOnly() is passed so a result already handled is not delivered again to a recreated
        // view.
        viewModel.onAsync(ReportState::reportAsync, uniqueOnly(), onFail = { ApkDownloadErrorToast.show(it, this) }) {
            ToastUtils.showShort(R.string.string_report_success)
            closePage()
        }
    }

    /**
     * Nothing is redrawn from state here; the page reacts only through the onAsync subscription.
     */
    override fun invalidate() = Unit
}
