package com.lantalin.ui.element.traditional.page.chat.group.files.list.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemChatGroupFileAlbumBinding
import docs.DocSearchItem
import groupfile.GroupFileInfo
import period.PeriodData

/** A group file row for an album; the delete button shows only while deleting. */
class RvItemChatGroupFileAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemChatGroupFileAlbumBinding>(context) {
    override val viewBinding = RvItemChatGroupFileAlbumBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setDelClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemChatGroupFileAlbumDel.setOnClickListener(listener)
    }

    fun setShowDelete(showDelete: Boolean) {
        viewBinding.btnRvItemChatGroupFileAlbumDel.isVisible = showDelete
    }

    /** The album, the search item and the period carry nothing this row shows yet. */
    fun setAlbumInfo(info: GroupFileInfo.AlbumInfo) {
    }

    fun setInfo(info: DocSearchItem) {
    }

    fun setPeriod(period: PeriodData) {
    }
}
