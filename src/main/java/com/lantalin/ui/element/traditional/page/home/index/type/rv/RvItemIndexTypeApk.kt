/*
 * A small row view for one app inside an album's nested list. It is filled from the icon and name
 * of a SimpleApkInfo2, and clicks pass to bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.index.type.rv

import android.content.Context
import android.view.View
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexTypeApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An app under a home tag: its icon and name. */
class RvItemIndexTypeApk(context: Context) : BaseRvItemConstraintLayout<RvItemIndexTypeApkBinding>(context) {
    override val viewBinding = RvItemIndexTypeApkBinding.inflate(inflater, this)

    fun setInfo(info: SimpleApkInfo2) {
        // The icon value goes to loadImage directly, with no url field in between.
        viewBinding.ivRvItemIndexTypeApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemIndexTypeApkName.text = info.name
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
