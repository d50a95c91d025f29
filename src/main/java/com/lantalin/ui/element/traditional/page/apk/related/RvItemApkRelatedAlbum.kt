/*
 * Fills an album row from an AlbumListItem, rebuilding its strip of icons on every call, and
 * forwards row clicks through bindClick.
 */
package com.lantalin.ui.element.traditional.page.apk.related

import android.content.Context
import android.view.View
import android.widget.ImageView
import album.AlbumListItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkRelatedAlbumBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import period.PeriodData

/** An album holding the app, on the app's related page: its title, its first apps' icons and app count. */
class RvItemApkRelatedAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemApkRelatedAlbumBinding>(context) {
    override val viewBinding = RvItemApkRelatedAlbumBinding.inflate(inflater, this)

    fun setInfo(info: AlbumListItem) {
        viewBinding.tvRvItemApkRelatedAlbumTitle.text = info.title
        val icons = viewBinding.llRvItemApkRelatedAlbumIcons
        // Clearing first keeps icons from an earlier setInfo, such as on a reused row, from piling
        // up in front of the new ones.
        icons.removeAllViews()
        info.iconList.forEach { url ->
            val size = resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
            // Each icon is added as its own ImageView, sized to the platform's app icon dimension
            // in both width and height; for example, three urls give three equal squares.
            icons.addView(ImageView(context).apply { loadImage(url) }, size, size)
        }
        viewBinding.tvRvItemApkRelatedAlbumCount.text = context.getString(R.string.string_rv_item_apk_count, info.count)
    }

    fun setTime(time: PeriodData) {
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
