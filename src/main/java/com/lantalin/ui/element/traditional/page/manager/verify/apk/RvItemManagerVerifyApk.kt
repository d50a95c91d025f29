package com.lantalin.ui.element.traditional.page.manager.verify.apk

import android.content.Context
import android.view.View
import apkinfo.SimpleApkInfo4
import apkstatus.VerifyApkStatus
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManagerVerifyApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** An app waiting for a manager's review, with the tip about it. */
class RvItemManagerVerifyApk(context: Context) : BaseRvItemConstraintLayout<RvItemManagerVerifyApkBinding>(context) {
    override val viewBinding = RvItemManagerVerifyApkBinding.inflate(inflater, this)

    fun setInfo(info: SimpleApkInfo4) {
    }

    fun setStatus(status: VerifyApkStatus) {
    }

    fun setTip(tip: String?) {
        viewBinding.tvRvItemManagerVerifyApkTip.text = tip
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
