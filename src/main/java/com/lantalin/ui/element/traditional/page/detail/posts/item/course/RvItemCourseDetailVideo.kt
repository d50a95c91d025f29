package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailVideoBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import model.course.video.Video
import player.prepare.VideoPrepareInfo

/** A video item of a course. */
class RvItemCourseDetailVideo(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailVideoBinding>(context) {
    override val viewBinding = RvItemCourseDetailVideoBinding.inflate(inflater, this)

    fun setInfo(info: Video) {
        viewBinding.ivRvItemCourseDetailVideoCover.loadImage(info.cover)
    }

    fun setPrepareInfo(info: VideoPrepareInfo?) {
    }

    fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int) {
    }
}
