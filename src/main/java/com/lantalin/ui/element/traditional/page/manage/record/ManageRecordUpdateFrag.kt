/*
 * Shows the update list from a view model shared with the parent fragment, one row per app keyed
 * by package name. Each listed app is observed through ObserveDloadUseCase, whose callback writes
 * its button status into the view model. invalidate reads that status and uses Idle when none is
 * stored. A tap reads the status again and either requests the update or passes the status to
 * ApkStatusClickHandler.
 */
package com.lantalin.ui.element.traditional.page.manage.record

import android.os.Bundle
import android.view.View
import apkstatus.ApkBtnStatus
import app.apk.click.ApkStatusClickHandler
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.page.manage.record.rv.ManageRecordUpdateModel
import com.lantalin.ui.element.traditional.usecase.ObserveDloadUseCase
import com.lantalin.ui.holder.impl.manage.record.update.ManageUpdateRecordState
import com.lantalin.ui.holder.impl.manage.record.update.ManageUpdateRecordVM

/** The installed apps that have an update, each with its update button. */
class ManageRecordUpdateFrag : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    private val updateVM: ManageUpdateRecordVM by parentFragmentViewModel()

    /**
     * Built on first use, with a lambda that returns the shared view model.
     */
    private val clickHandler by lazy { ApkStatusClickHandler(this) { updateVM } }

    private val observeDload by lazy {
        ObserveDloadUseCase(this, changeBlock = { _, pkgName, status -> updateVM.setBtnStatus(pkgName, status) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isEnabled = false
        // Each new updateList observes every listed app again under this page's tag.
        updateVM.onEach(ManageUpdateRecordState::updateList) { list ->
            list.forEach { observeDload.observe(it.apkInfo.apkId, it.apkInfo.pkgName, it.apkInfo.versionCode, TAG) }
        }
    }

    /**
     * Rows keep updateList order and use the package name as key, so a row keeps its identity
     * across rebuilds while its status changes.
     */
    override fun invalidate() = withState(updateVM) { state ->
        val models = state.updateList.map { item ->
            ManageRecordUpdateModel()
                .setKey(item.apkInfo.pkgName)
                .setInfo(item)
                .setBtnStatus(state.btnStatus[item.apkInfo.pkgName] ?: ApkBtnStatus.Idle)
                .setBtnClick { _, _, _, _ -> onBtnClick(item.apkInfo.apkId, item.apkInfo.pkgName) }
        }
        viewBinding.rvCommon.setModels(models)
    }

    /**
     * Reads the row's status at the tap (the bound listener is the first one the row got): an available update (or
     * one not observed yet) is requested from the server; any other state goes to [clickHandler] (pause, resume, install, open).
     */
    private fun onBtnClick(apkId: String, pkgName: String) = withState(updateVM) { state ->
        val status = state.btnStatus[pkgName] ?: ApkBtnStatus.Idle
        // Idle covers an app whose status was never reported, so a first tap requests the update.
        // A status such as Downloading goes to the handler instead.
        if (status is ApkBtnStatus.Update.Available || status == ApkBtnStatus.Idle) updateVM.requestUpdate(apkId)
        else clickHandler.handleClick(status, null, TAG) { }
    }

    companion object {
        private const val TAG = "ManageRecordUpdate"
    }
}
