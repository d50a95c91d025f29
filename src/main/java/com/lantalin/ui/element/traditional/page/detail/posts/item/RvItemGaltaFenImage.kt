/*
 * Shows one image of a post with a position label. The caller passes the label already formatted,
 * so this view does no counting of its own.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenImageBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** One image of a post, with its place among the post's images. */
class RvItemGaltaFenImage(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenImageBinding>(context) {

    override val viewBinding: RvItemGaltaFenImageBinding = RvItemGaltaFenImageBinding.inflate(inflater, this)

    fun setImage(image: OssImageInfo) {
        viewBinding.ivRvItemGaltaFenImage.loadImage(image.url)
    }

    fun setIndex(index: String) {
        // The string appears unchanged; a caller passing "2/5" sees exactly "2/5".
        viewBinding.tvRvItemGaltaFenImageIndex.text = index
    }

    fun setClick(click: View.OnClickListener?) {
        // Only the image takes the listener, not the label.
        viewBinding.ivRvItemGaltaFenImage.bindClick(click)
    }
}
