package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import androidx.core.view.isVisible
import com.lantalin.data.entity.media.OssVideoInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenVideoBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import player.prepare.VideoPrepareInfo

/** A post's video, shown by its cover; once prepared, a tap on its play button plays it in place of the cover. */
class RvItemGaltaFenVideo(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenVideoBinding>(context) {
    override val viewBinding = RvItemGaltaFenVideoBinding.inflate(inflater, this)

    init {
        viewBinding.ivRvItemGaltaFenVideoPlay.setOnClickListener {
            viewBinding.ivRvItemGaltaFenVideoCover.isVisible = false
            viewBinding.ivRvItemGaltaFenVideoPlay.isVisible = false
            viewBinding.vvRvItemGaltaFenVideo.isVisible = true
            viewBinding.vvRvItemGaltaFenVideo.start()
        }
    }

    fun setInfo(info: OssVideoInfo) {
        viewBinding.ivRvItemGaltaFenVideoCover.loadImage(info.cover.url)
    }

    /** Hands the video's address to the player; the play button shows once there is one. */
    fun setPrepareInfo(info: VideoPrepareInfo?) {
        viewBinding.vvRvItemGaltaFenVideo.stopPlayback()
        viewBinding.vvRvItemGaltaFenVideo.isVisible = false
        viewBinding.ivRvItemGaltaFenVideoCover.isVisible = true
        viewBinding.ivRvItemGaltaFenVideoPlay.isVisible = info != null
        if (info != null) viewBinding.vvRvItemGaltaFenVideo.setVideoPath(info.path)
    }

    fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int) {
    }
}
