/*
 * A row view for one album on the home index. It inflates its binding with itself as parent, fills
 * it from an IndexAlbumInfo, and passes click handling to bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.index.album

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexAlbumBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import homeindex.IndexAlbumInfo

/** An album on the home page: its icon, title, description and how many apps it holds. */
class RvItemIndexAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemIndexAlbumBinding>(context) {
    override val viewBinding = RvItemIndexAlbumBinding.inflate(inflater, this)

    fun setInfo(info: IndexAlbumInfo) {
        // icon1 may be null; the null url is passed to loadImage as is.
        viewBinding.ivRvItemIndexAlbumIcon.loadImage(info.icon1?.url)
        viewBinding.tvRvItemIndexAlbumTitle.text = info.title
        viewBinding.tvRvItemIndexAlbumDesc.text = info.description
        // The count is formatted through a string resource: an apkCount of 12 fills its
        // placeholder with 12.
        viewBinding.tvRvItemIndexAlbumCount.text = context.getString(R.string.string_rv_item_apk_count, info.apkCount)
    }

    /**
     * A null listener goes to bindClick unchanged.
     */
    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
