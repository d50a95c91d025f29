/*
 * Course-detail row for one image in the content, which loads the Image item's nested image.url
 * into a single ImageView and leaves tap handling to the caller.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import entity.PostsDetailContent
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailImageBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An image of a course. */
class RvItemCourseDetailImage(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailImageBinding>(context) {
    override val viewBinding = RvItemCourseDetailImageBinding.inflate(inflater, this)

    fun setInfo(info: PostsDetailContent.Item.Image) {
        // Only the URL is read from the item; nothing else of the image entry is used.
        viewBinding.ivRvItemCourseDetailImageImage.loadImage(info.image.url)
    }

    fun setImgClick(listener: View.OnClickListener?) {
        // The listener is bound to the row itself, so the tap area is the full item.
        bindClick(listener)
    }
}
