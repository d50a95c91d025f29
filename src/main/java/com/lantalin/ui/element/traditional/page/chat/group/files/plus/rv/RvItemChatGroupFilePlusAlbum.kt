package com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv

import albuminfo.GroupFilePlusAlbumInfo
import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemChatGroupFilePlusAlbumBinding
import filestatus.GroupFilePlusStatus
import period.PeriodData

/** An album that can be added to a group's files. */
class RvItemChatGroupFilePlusAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemChatGroupFilePlusAlbumBinding>(context) {
    override val viewBinding = RvItemChatGroupFilePlusAlbumBinding.inflate(inflater, this)

    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemChatGroupFilePlusAlbum.setOnClickListener(listener)
    }

    /** The album: its first app's icon, its title and its app count. */
    fun setInfo(info: GroupFilePlusAlbumInfo) {
        Glide.with(this).load(info.icons.firstOrNull()).into(viewBinding.ivRvItemChatGroupFilePlusAlbumIcon)
        viewBinding.tvRvItemChatGroupFilePlusAlbumTitle.text = info.title
        viewBinding.tvRvItemChatGroupFilePlusAlbumCount.text = context.getString(R.string.string_rv_item_apk_count, info.apkCount)
    }

    /** The period and the status carry nothing this row shows. */
    fun setPeriod(period: PeriodData) {
    }

    fun setStatus(status: GroupFilePlusStatus) {
    }
}
