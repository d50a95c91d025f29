/*
 * A row with an edit box and a search button. The owner fills the box through setInfo and sets the
 * callback through setSearchBlock, and each button tap passes the box's current text to that
 * callback.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemAlbumDetailSearchBinding

/** The search box of an album's app list; the search button hands its text to the search block. */
class RvItemAlbumDetailSearch(context: Context) : BaseRvItemConstraintLayout<RvItemAlbumDetailSearchBinding>(context) {

    override val viewBinding: RvItemAlbumDetailSearchBinding = RvItemAlbumDetailSearchBinding.inflate(inflater, this)

    private var searchBlock: ((String) -> Unit)? = null

    init {
        viewBinding.tvRvItemAlbumDetailSearchBtn.setOnClickListener {
            // With no block set, a tap does nothing.
            searchBlock?.invoke(viewBinding.etRvItemAlbumDetailSearch.text.toString())
        }
    }

    fun setInfo(info: String) {
        // An equal text is skipped so that binding the row again does not reset the box, and the
        // cursor with it.
        if (viewBinding.etRvItemAlbumDetailSearch.text.toString() != info) {
            viewBinding.etRvItemAlbumDetailSearch.setText(info)
        }
    }

    fun setSearchBlock(block: ((String) -> Unit)?) {
        searchBlock = block
    }
}
