/*
 * A row view for a recommended activity of an app. setInfo fills the cover and title from
 * info.activity, and the name and update time from the nested info.apk.apk; setClick passes the
 * listener to bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.index.recommend.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemElriFenActivityBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import homeindex.IndexRecommendItem

/** A home recommendation of an app's activity: the activity's cover and title, the app's name and update time. */
class RvItemElriFenActivity(context: Context) : BaseRvItemConstraintLayout<RvItemElriFenActivityBinding>(context) {
    override val viewBinding = RvItemElriFenActivityBinding.inflate(inflater, this)

    fun setInfo(info: IndexRecommendItem.ActivityInfo) {
        // The cover is loaded from the activity cover's path field, while the app rows in this
        // package use a url field.
        viewBinding.ivRvItemElriFenActivityCover.loadImage(info.activity.cover.path)
        viewBinding.tvRvItemElriFenActivityTitle.text = info.activity.title
        // The name and time are read two levels down: from the ApkInfo this item holds, then from
        // its apk.
        viewBinding.tvRvItemElriFenActivityName.text = info.apk.apk.apkName
        viewBinding.tvRvItemElriFenActivityTime.text = info.apk.apk.updateTime
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
