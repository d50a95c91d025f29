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

    /** The period carries nothing this row shows. */
    fun setPeriod(period: PeriodData) {
    }

    /** An album the group has already shows its button as selected, and the button adds nothing. */
    fun setStatus(status: GroupFilePlusStatus) {
        viewBinding.btnRvItemChatGroupFilePlusAlbum.setImageResource(
            if (status == GroupFilePlusStatus.ADDED) R.drawable.ic_chat_group_file_select else R.drawable.ic_chat_group_file_uload
        )
        viewBinding.btnRvItemChatGroupFilePlusAlbum.isEnabled = status == GroupFilePlusStatus.NOT_ADDED
    }
}
