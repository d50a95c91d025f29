package com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.lantalin.data.entity.apk.simple.SimpleApkInfo6
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemChatGroupFilePlusApkBinding
import filestatus.GroupFilePlusStatus
import group.file.GroupFilePlusLocalInfo

/** An app that can be added to a group's files. */
class RvItemChatGroupFilePlusApk(context: Context) : BaseRvItemConstraintLayout<RvItemChatGroupFilePlusApkBinding>(context) {
    override val viewBinding = RvItemChatGroupFilePlusApkBinding.inflate(inflater, this)

    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemChatGroupFilePlusApk.setOnClickListener(listener)
    }

    /** A package found on the device: its icon file, label and version. */
    fun setInfo(info: GroupFilePlusLocalInfo) {
        Glide.with(this).load(info.iconPath).into(viewBinding.ivRvItemChatGroupFilePlusApkIcon)
        viewBinding.tvRvItemChatGroupFilePlusApkLabel.text = info.label
        viewBinding.tvRvItemChatGroupFilePlusApkVersion.text = info.versionName
    }

    /** An app from the store: its icon and label. */
    fun setInfo(info: SimpleApkInfo6) {
        Glide.with(this).load(info.icon).into(viewBinding.ivRvItemChatGroupFilePlusApkIcon)
        viewBinding.tvRvItemChatGroupFilePlusApkLabel.text = info.label
    }

    fun setStatus(status: GroupFilePlusStatus) {
    }
}
