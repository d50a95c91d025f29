/*
 * Row view whose text and button label are set from an album and its added flag; clicks can go
 * either to the button or to the whole row.
 */
package com.lantalin.ui.element.traditional.page.album.insert

import album.AlbumInsertInfo
import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemAlbumInsertBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** An album the app can be added to, with a button that adds it or shows it is in already. */
class RvItemAlbumInsert(context: Context) : BaseRvItemConstraintLayout<RvItemAlbumInsertBinding>(context) {
    override val viewBinding = RvItemAlbumInsertBinding.inflate(inflater, this)

    fun setInfo(info: AlbumInsertInfo) {
        viewBinding.tvRvItemAlbumInsertName.text = info.title
    }

    /**
     * True picks the added label and false the add label; the button stays clickable either way,
     * so any guard belongs in its listener.
     */
    fun setHasInsert(hasInsert: Boolean) {
        viewBinding.btnRvItemAlbumInsertBtn.setText(
            if (hasInsert) R.string.string_rv_item_album_insert_added else R.string.string_rv_item_album_insert_add
        )
    }

    /**
     * Null removes the listener and makes the button unclickable, through bindClick.
     */
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemAlbumInsertBtn.bindClick(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
