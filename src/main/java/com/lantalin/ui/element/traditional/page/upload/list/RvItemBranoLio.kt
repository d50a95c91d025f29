/*
 * A RecyclerView item for one local app in the upload list. setApkInfo fills the name and owner
 * texts. setShowStatus relabels the single button from an upload status. setProgressClick passes
 * taps on that button to a listener.
 */
package com.lantalin.ui.element.traditional.page.upload.list

import android.content.Context
import android.view.View
import apkstatus.ApkBtnStatus
import app.upload.LocalUploadItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemBranoLioBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A local app in the upload list: its name, owner and upload button. */
class RvItemBranoLio(context: Context) : BaseRvItemConstraintLayout<RvItemBranoLioBinding>(context) {
    /**
     * Inflated at construction from the base class's inflater, with this layout as the parent.
     */
    override val viewBinding = RvItemBranoLioBinding.inflate(inflater, this)

    init {
        // The initial label is the same text that setShowStatus's else branch picks, so before any
        // status is set the button looks like a plain upload button.
        viewBinding.btnRvItemBranoLioProgress.setText(R.string.string_rv_item_uload_progress)
    }

    fun setApkInfo(info: LocalUploadItem) {
        viewBinding.tvRvItemBranoLioName.text = info.apkInfo.name
        viewBinding.tvRvItemBranoLioOwner.text = info.apkInfo.owner
    }

    /** The button reads how the upload stands: uploading, paused, failed, uploaded, or upload. */
    fun setShowStatus(status: ApkBtnStatus) {
        // Only the four Uload subtypes get their own text. Any other ApkBtnStatus, of any kind,
        // falls to the else branch and shows the upload label.
        viewBinding.btnRvItemBranoLioProgress.setText(
            when (status) {
                is ApkBtnStatus.Uload.Working -> R.string.string_rv_item_uload_working
                is ApkBtnStatus.Uload.Paused -> R.string.string_rv_item_uload_paused
                is ApkBtnStatus.Uload.Fail -> R.string.string_rv_item_uload_fail
                is ApkBtnStatus.Uload.Success -> R.string.string_rv_item_uload_success
                else -> R.string.string_rv_item_uload_progress
            }
        )
    }

    fun setProgressClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemBranoLioProgress.bindClick(listener)
    }
}
