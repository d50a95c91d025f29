/*
 * A row view for a recommended video of an app. The cover comes from info.video, the app's name
 * and update time from the nested info.apk.apk, and clicks go through bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.index.recommend.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemElriFenVideoBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import homeindex.IndexRecommendItem

/** A home recommendation of an app's video: the video's cover, the app's name and update time. */
class RvItemElriFenVideo(context: Context) : BaseRvItemConstraintLayout<RvItemElriFenVideoBinding>(context) {
    override val viewBinding = RvItemElriFenVideoBinding.inflate(inflater, this)

    fun setInfo(info: IndexRecommendItem.VideoInfo) {
        // Unlike the activity row there is no title here; of the video, only its cover path is
        // used.
        viewBinding.ivRvItemElriFenVideoCover.loadImage(info.video.cover.path)
        // The name is reached through the item's ApkInfo and then its apk.
        viewBinding.tvRvItemElriFenVideoName.text = info.apk.apk.apkName
        viewBinding.tvRvItemElriFenVideoTime.text = info.apk.apk.updateTime
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
