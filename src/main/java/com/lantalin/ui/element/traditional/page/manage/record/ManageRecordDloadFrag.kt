/*
 * Reads the download list and statuses from the records container's shared view model and feeds
 * status changes back into it. Whenever the list changes, each entry is handed to
 * ObserveDloadUseCase, whose callback stores that entry's status by package name. invalidate then
 * builds one row per entry with that status, using Idle if none is stored yet. The row's button
 * checks the current status at tap time to pause or resume, and delete goes to the view model by
 * package.
 */
package com.lantalin.ui.element.traditional.page.manage.record

import android.os.Bundle
import android.view.View
import apkstatus.ApkBtnStatus
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.page.manage.record.rv.RecordCompleteModel
import com.lantalin.ui.element.traditional.usecase.ObserveDloadUseCase
import com.lantalin.ui.holder.impl.manage.record.RecordContainerState
import com.lantalin.ui.holder.impl.manage.record.RecordContainerVM

/** The download records: each app with its button (pause/resume) and, in edit mode, delete. */
class ManageRecordDloadFrag : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * Shared with the parent fragment, so the records page and its tabs see the same state.
     */
    private val viewModel: RecordContainerVM by parentFragmentViewModel()

    private val observeDload by lazy {
        // Reported statuses are stored by package name only.
        ObserveDloadUseCase(this, changeBlock = { _, pkgName, status -> viewModel.setDloadStatus(pkgName, status) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isEnabled = false
        // Runs on each new dloadList and observes every entry under this page's tag.
        viewModel.onEach(RecordContainerState::dloadList) { list ->
            list.forEach { observeDload.observe(it.info.apkId, it.info.pkgName, it.info.versionCode, TAG) }
        }
    }

    /** Pauses a running download, resumes a paused or failed one. */
    private fun onAction(pkgName: String) = withState(viewModel) { state ->
        when (state.dloadStatus[pkgName]) {
            is ApkBtnStatus.Update.Downloading -> viewModel.pause(pkgName)
            is ApkBtnStatus.Update.Paused, is ApkBtnStatus.Update.Failed -> viewModel.resume(pkgName)
            else -> Unit
        }
    }

    /**
     * Rows follow dloadList order. A package with no reported status shows Idle, and onAction
     * finds null for it, so its button does nothing yet.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val models = state.dloadList.mapIndexed { index, item ->
            val pkgName = item.info.pkgName
            // The identifier joins package and position, e.g. "com.a:0" and "com.a:1", so two
            // entries of one package still get different ids.
            RecordCompleteModel()
                .setIdentifier("$pkgName:$index")
                .setStatus(item)
                .setDataSource(state.dloadStatus[pkgName] ?: ApkBtnStatus.Idle)
                .setFormattedText(item.info.versionName)
                .setExpanded(state.isEditMode)
                .setOnActionListener { _, _, _, _ -> onAction(pkgName) }
                .setOnDismissListener { _, _, _, _ -> viewModel.delete(pkgName) }
        }
        viewBinding.rvCommon.setModels(models)
    }

    companion object {
        /**
         * The tag passed with every observe call from this page.
         */
        private const val TAG = "ManageRecordDload"
    }
}
