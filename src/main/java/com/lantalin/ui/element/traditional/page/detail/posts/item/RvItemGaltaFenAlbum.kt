/*
 * Shows a linked album as a row. The button label is set once at creation, setInfo fills in the
 * title, and setBtnClick wires the button.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenAlbumBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import entity.PostsDetailAlbumInfo

/** The album a post links to: its title, with a button that opens it. */
class RvItemGaltaFenAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenAlbumBinding>(context) {
    override val viewBinding = RvItemGaltaFenAlbumBinding.inflate(inflater, this)

    init {
        // The label is set in init, before any data is bound.
        viewBinding.btnRvItemGaltaFenAlbumBtn.setText(R.string.string_rv_item_galta_fen_album_btn)
    }

    fun setInfo(info: PostsDetailAlbumInfo) {
        viewBinding.tvRvItemGaltaFenAlbumTitle.text = info.title
    }

    /**
     * Only the button takes the listener, not the whole row.
     */
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemGaltaFenAlbumBtn.bindClick(listener)
    }
}
