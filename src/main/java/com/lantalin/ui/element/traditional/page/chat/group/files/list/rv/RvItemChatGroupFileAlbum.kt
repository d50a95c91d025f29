package com.lantalin.ui.element.traditional.page.chat.group.files.list.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.lantalin.ui.element.traditional.R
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

    /** The album: its first app's icon, its title and its app count. */
    fun setAlbumInfo(info: GroupFileInfo.AlbumInfo) {
        Glide.with(this).load(info.icons.firstOrNull()).into(viewBinding.ivRvItemChatGroupFileAlbumIcon)
        viewBinding.tvRvItemChatGroupFileAlbumTitle.text = info.title
        viewBinding.tvRvItemChatGroupFileAlbumCount.text = context.getString(R.string.string_rv_item_apk_count, info.apkCount)
    }

    /** The search item and the period carry nothing more than the album this row shows. */
    fun setInfo(info: DocSearchItem) {
    }

    fun setPeriod(period: PeriodData) {
    }
}
