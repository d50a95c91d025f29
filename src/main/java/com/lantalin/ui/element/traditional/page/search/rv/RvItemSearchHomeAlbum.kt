/*
 * Shows one album in the search results. setInfo writes the title, the description and a count
 * text formatted from apkCount, and setClick attaches the row's click listener.
 */
package com.lantalin.ui.element.traditional.page.search.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.RvItemSearchHomeAlbumBinding
import homeindex.IndexAlbumInfo

/** An album among the search results: its title, description and how many apps it holds. */
class RvItemSearchHomeAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomeAlbumBinding>(context) {
    override val viewBinding = RvItemSearchHomeAlbumBinding.inflate(inflater, this)

    fun setInfo(info: IndexAlbumInfo) {
        viewBinding.tvRvItemSearchHomeAlbumTitle.text = info.title
        viewBinding.tvRvItemSearchHomeAlbumDesc.text = info.description
        // apkCount is passed as the one format argument of string_rv_item_apk_count, so that
        // string must take a matching placeholder.
        viewBinding.tvRvItemSearchHomeAlbumCount.text =
            context.getString(R.string.string_rv_item_apk_count, info.apkCount)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
