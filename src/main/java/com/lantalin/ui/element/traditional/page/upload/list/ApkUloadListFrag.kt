/*
 * Lists upload records from the parent fragment's RecordContainerVM. The view loads the list, and
 * for every record delivered, ObserveUloadUseCase reports status changes back through
 * setUloadStatus. invalidate draws each record with its live status from uloadStatus, else the
 * record's own btnStatus. A tap on the progress button acts on that same status, and an OK return
 * from the pre-upload page reloads the list.
 */
package com.lantalin.ui.element.traditional.page.upload.list

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import apkstatus.ApkBtnStatus
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.page.upload.prepare.ApkUloadPrepareFrag
import com.lantalin.ui.element.traditional.usecase.ObserveUloadUseCase
import com.lantalin.ui.holder.impl.manage.record.RecordContainerState
import com.lantalin.ui.holder.impl.manage.record.RecordContainerVM
import com.lantalin.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs
import uploadlist.BranoLioModel

/** The upload records: the local apps with their upload status; the progress button pauses or resumes an upload. */
class ApkUloadListFrag : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * Parent-fragment scoped, so the list and statuses are shared with the parent and its other
     * children using that scope.
     */
    private val viewModel: RecordContainerVM by parentFragmentViewModel()

    /**
     * Built on first use; the callback stores each reported status under its package name.
     */
    private val observeUload by lazy {
        ObserveUloadUseCase(this) { pkgName, status -> viewModel.setUloadStatus(pkgName, status) }
    }

    /** The pre-upload page, opened for its result: a committed upload reloads the list. */
    private val prepareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, such as a cancel, leaves the list as it is.
        if (it.resultCode == Activity.RESULT_OK) viewModel.loadUloadList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isEnabled = false
        viewModel.loadUloadList()
        // Runs for the current list and every new one, so records from a reload are observed too,
        // each by package, version code and sha256 with TAG.
        viewModel.onEach(RecordContainerState::uloadList) { list ->
            list.forEach { observeUload.observe(it.apkInfo.pkgName, it.apkInfo.versionCode, it.sha256, TAG) }
        }
    }

    /** Pauses a running upload, resumes a paused or failed one; an installed app not yet uploaded opens the pre-upload page. */
    private fun onProgressClick(pkgName: String) = withState(viewModel) { state ->
        val item = state.uloadList.firstOrNull { it.apkInfo.pkgName == pkgName }
        // A live status wins over btnStatus. A package with neither matches no branch and does
        // nothing, and the Ready and Installed cases also need the record itself.
        when (state.uloadStatus[pkgName] ?: item?.btnStatus) {
            is ApkBtnStatus.Uload.Working -> viewModel.pauseUload(pkgName)
            is ApkBtnStatus.Uload.Paused, is ApkBtnStatus.Uload.Fail -> viewModel.resumeUload(pkgName)
            is ApkBtnStatus.Local.Ready, is ApkBtnStatus.Uload.Installed -> if (item != null) prepareLauncher.launch(
                FragmentHostActivity.intent(ApkUloadPrepareFrag::class.java, ApkUloadPrepareArgs(pkgName, item.apkInfo.versionCode, item.sha256)),
            )
            else -> Unit
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val models = state.uloadList.map { item ->
            val pkgName = item.apkInfo.pkgName
            // idText is the package name, so each package maps to one stable row.
            BranoLioModel()
                .idText(pkgName)
                .setApkInfo(item)
                .setShowStatus(state.uloadStatus[pkgName] ?: item.btnStatus)
                .setProgressClick { _, _, _, _ -> onProgressClick(pkgName) }
        }
        viewBinding.rvCommon.setModels(models)
    }

    companion object {
        /**
         * Tag passed with every observe call from this fragment.
         */
        private const val TAG = "ApkUloadList"
    }
}
