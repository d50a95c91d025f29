package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import com.lantalin.data.entity.media.OssVideoInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenVideoBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import player.prepare.VideoPrepareInfo

/** A post's video, shown by its cover. */
class RvItemGaltaFenVideo(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenVideoBinding>(context) {
    override val viewBinding = RvItemGaltaFenVideoBinding.inflate(inflater, this)

    fun setInfo(info: OssVideoInfo) {
        viewBinding.ivRvItemGaltaFenVideoCover.loadImage(info.cover.path)
    }

    fun setPrepareInfo(info: VideoPrepareInfo?) {
    }

    fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int) {
    }
}
