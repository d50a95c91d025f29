package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailVideoBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import model.course.video.Video
import player.prepare.VideoPrepareInfo

/** A video item of a course, shown by its cover; once prepared, a tap on its play button plays it in place of the cover. */
class RvItemCourseDetailVideo(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailVideoBinding>(context) {
    override val viewBinding = RvItemCourseDetailVideoBinding.inflate(inflater, this)

    init {
        viewBinding.ivRvItemCourseDetailVideoPlay.setOnClickListener {
            viewBinding.ivRvItemCourseDetailVideoCover.isVisible = false
            viewBinding.ivRvItemCourseDetailVideoPlay.isVisible = false
            viewBinding.vvRvItemCourseDetailVideo.isVisible = true
            viewBinding.vvRvItemCourseDetailVideo.start()
        }
    }

    fun setInfo(info: Video) {
        viewBinding.ivRvItemCourseDetailVideoCover.loadImage(info.cover)
    }

    /** Hands the video's address to the player; the play button shows once there is one. */
    fun setPrepareInfo(info: VideoPrepareInfo?) {
        viewBinding.vvRvItemCourseDetailVideo.stopPlayback()
        viewBinding.vvRvItemCourseDetailVideo.isVisible = false
        viewBinding.ivRvItemCourseDetailVideoCover.isVisible = true
        viewBinding.ivRvItemCourseDetailVideoPlay.isVisible = info != null
        if (info != null) viewBinding.vvRvItemCourseDetailVideo.setVideoPath(info.path)
    }

    fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int) {
    }
}
