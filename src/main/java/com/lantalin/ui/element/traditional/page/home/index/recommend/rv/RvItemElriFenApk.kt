/*
 * A row view for a recommended app. setApkInfo fills it from an IndexRecommendItem.ApkInfo, and
 * setClick makes it tappable through bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.index.recommend.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemElriFenApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import homeindex.IndexRecommendItem

/** A home recommendation of an app: its cover, name, topic and update time. */
class RvItemElriFenApk(context: Context) : BaseRvItemConstraintLayout<RvItemElriFenApkBinding>(context) {
    override val viewBinding = RvItemElriFenApkBinding.inflate(inflater, this)

    fun setApkInfo(info: IndexRecommendItem.ApkInfo) {
        // The cover image is icon2's url, while the name and update time come from the item's apk
        // field.
        viewBinding.ivRvItemElriFenApkCover.loadImage(info.icon2.url)
        viewBinding.tvRvItemElriFenApkName.text = info.apk.apkName
        // The topic is a field of the item itself, not of its apk.
        viewBinding.tvRvItemElriFenApkTopic.text = info.topic
        viewBinding.tvRvItemElriFenApkTime.text = info.apk.updateTime
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
