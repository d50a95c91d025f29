package com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.lantalin.data.entity.apk.simple.SimpleApkInfo6
import com.lantalin.ui.element.traditional.R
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

    /** An app the group has already shows its button as selected, and the button adds nothing. */
    fun setStatus(status: GroupFilePlusStatus) {
        viewBinding.btnRvItemChatGroupFilePlusApk.setImageResource(
            if (status == GroupFilePlusStatus.ADDED) R.drawable.ic_chat_group_file_select else R.drawable.ic_chat_group_file_uload
        )
        viewBinding.btnRvItemChatGroupFilePlusApk.isEnabled = status == GroupFilePlusStatus.NOT_ADDED
    }
}
