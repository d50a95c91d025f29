package com.lantalin.ui.element.traditional.page.chat.group.files.list.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemChatGroupFileApkBinding
import docs.DocSearchItem
import groupfile.GroupFileInfo
import period.PeriodData

/** A group file row for an apk; the delete button shows only while deleting. */
class RvItemChatGroupFileApk(context: Context) : BaseRvItemConstraintLayout<RvItemChatGroupFileApkBinding>(context) {
    override val viewBinding = RvItemChatGroupFileApkBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setDelClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemChatGroupFileApkDel.setOnClickListener(listener)
    }

    fun setShowDelete(showDelete: Boolean) {
        viewBinding.btnRvItemChatGroupFileApkDel.isVisible = showDelete
    }

    /** The app: its icon, label and version. */
    fun setApkInfo(info: GroupFileInfo.ApkInfo) {
        Glide.with(this).load(info.icon).into(viewBinding.ivRvItemChatGroupFileApkIcon)
        viewBinding.tvRvItemChatGroupFileApkLabel.text = info.label
        viewBinding.tvRvItemChatGroupFileApkVersion.text = info.versionName
    }

    /** The search item and the period carry nothing more than the app this row shows. */
    fun setInfo(info: DocSearchItem) {
    }

    fun setPeriod(period: PeriodData) {
    }
}
