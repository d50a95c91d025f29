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
    override val viewBinding = RvItemBranoLioBinding.inflate(inflater, this)

    init {
        viewBinding.btnRvItemBranoLioProgress.setText(R.string.string_rv_item_uload_progress)
    }

    fun setApkInfo(info: LocalUploadItem) {
        viewBinding.tvRvItemBranoLioName.text = info.apkInfo.name
        viewBinding.tvRvItemBranoLioOwner.text = info.apkInfo.owner
    }

    fun setShowStatus(status: ApkBtnStatus) {
    }

    fun setProgressClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemBranoLioProgress.bindClick(listener)
    }
}
