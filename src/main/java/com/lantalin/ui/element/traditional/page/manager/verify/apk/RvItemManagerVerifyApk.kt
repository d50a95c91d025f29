/*
 * A list row for an app under review. setInfo shows the label, or the package name when the label
 * is empty, and loads the icon through Glide. setStatus maps the review status to a text, and
 * setTip shows a free note. setClick puts one listener on the whole row.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.apk

import android.content.Context
import android.view.View
import apkinfo.SimpleApkInfo4
import apkstatus.VerifyApkStatus
import com.bumptech.glide.Glide
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManagerVerifyApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** An app waiting for a manager's review: its icon, name and status, with the tip about it. */
class RvItemManagerVerifyApk(context: Context) : BaseRvItemConstraintLayout<RvItemManagerVerifyApkBinding>(context) {
    override val viewBinding = RvItemManagerVerifyApkBinding.inflate(inflater, this)

    fun setInfo(info: SimpleApkInfo4) {
        // ifEmpty only covers a zero-length label: "" shows the package name, while " " shows a
        // blank name.
        viewBinding.tvRvItemManagerVerifyApkName.text = info.label.ifEmpty { info.packageName }
        // Glide.with(this) ties the request to the lifecycle of the screen hosting this view.
        Glide.with(this).load(info.iconUrl).into(viewBinding.ivRvItemManagerVerifyApkIcon)
    }

    fun setStatus(status: VerifyApkStatus) {
        // The when has no else and WAITING is its only branch, so a new VerifyApkStatus value will
        // not compile until it gets a string here.
        viewBinding.tvRvItemManagerVerifyApkStatus.setText(
            when (status) {
                VerifyApkStatus.WAITING -> R.string.string_manager_verify_apk_status_waiting
            }
        )
    }

    fun setTip(tip: String?) {
        // A null tip leaves the tip line empty.
        viewBinding.tvRvItemManagerVerifyApkTip.text = tip
    }

    fun setClick(listener: View.OnClickListener?) {
        // The listener goes on the row itself rather than a child view, so a tap anywhere on the
        // row fires it.
        bindClick(listener)
    }
}
