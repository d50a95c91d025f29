/*
 * A list row for an installed app that has an update. setInfo fills the icon, the name and a
 * version line formatted from two version names. setBtnStatus turns the current ApkBtnStatus into
 * the button's caption, which starts as the generic apk-button text from init. The caller passes a
 * new status whenever the update changes and wires the button's tap through setBtnClick.
 */
package com.lantalin.ui.element.traditional.page.manage.record.rv

import android.content.Context
import android.view.View
import apkstatus.ApkBtnStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageRecordUpdateBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import updaterecord.UpdateRecordItem

/** An installed app with an update: its icon, name, installed and new version, and its button. */
class RvItemManageRecordUpdate(context: Context) : BaseRvItemConstraintLayout<RvItemManageRecordUpdateBinding>(context) {
    override val viewBinding = RvItemManageRecordUpdateBinding.inflate(inflater, this)

    init {
        // This default caption holds until the first setBtnStatus call and matches that method's
        // else branch.
        viewBinding.btnRvItemManageRecordUpdateBtn.setText(R.string.string_rv_item_apk_btn)
    }

    fun setInfo(info: UpdateRecordItem) {
        viewBinding.ivRvItemManageRecordUpdateIcon.loadImage(info.apkInfo.iconUrl)
        viewBinding.tvRvItemManageRecordUpdateName.text = info.apkInfo.label
        // The record's versionName fills the first placeholder and apkInfo's versionName the
        // second. Given "1.0" and "1.2", the line shows them in that order, so swapping the
        // arguments swaps the line.
        viewBinding.tvRvItemManageRecordUpdateVersion.text =
            context.getString(R.string.string_rv_item_manage_record_update_version, info.versionName, info.apkInfo.versionName)
    }

    /** The button reads how the update stands: get, pause while downloading, resume, waiting, done. */
    fun setBtnStatus(status: ApkBtnStatus) {
        // Unlike the download record row, Queued, Verifying and Installing are named here and read
        // waiting, and any other status falls back to the generic apk-button caption. The pause,
        // resume, waiting and done strings are shared with that row.
        viewBinding.btnRvItemManageRecordUpdateBtn.setText(
            when (status) {
                is ApkBtnStatus.Update.Downloading -> R.string.string_rv_item_manage_record_complete_pause
                is ApkBtnStatus.Update.Paused, is ApkBtnStatus.Update.Failed -> R.string.string_rv_item_manage_record_complete_resume
                is ApkBtnStatus.Update.Queued, is ApkBtnStatus.Update.Verifying, is ApkBtnStatus.Update.Installing ->
                    R.string.string_rv_item_manage_record_complete_waiting
                is ApkBtnStatus.Finished, is ApkBtnStatus.Installed -> R.string.string_rv_item_manage_record_complete_done
                else -> R.string.string_rv_item_apk_btn
            }
        )
    }

    /**
     * The listener fires for every caption, so the caller has to decide what the tap means from
     * the current status.
     */
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageRecordUpdateBtn.bindClick(listener)
    }
}
