package com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv

import albuminfo.GroupFilePlusAlbumInfo
import android.content.Context
import android.view.View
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

    /** The album, its period and its status carry nothing this row shows yet. */
    fun setInfo(info: GroupFilePlusAlbumInfo) {
    }

    fun setPeriod(period: PeriodData) {
    }

    fun setStatus(status: GroupFilePlusStatus) {
    }
}
