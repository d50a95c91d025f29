/*
 * Shows one app in the type list. setInfo shows the icon and name from a SimpleApkInfo12, and
 * setClick attaches the whole row's listener.
 */
package com.lantalin.ui.element.traditional.page.type.rv

import android.content.Context
import android.view.View
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkTypeApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An app in the app type page's list. */
class RvItemApkTypeApk(context: Context) : BaseRvItemConstraintLayout<RvItemApkTypeApkBinding>(context) {
    override val viewBinding = RvItemApkTypeApkBinding.inflate(inflater, this)

    /**
     * Only the icon and name are bound; apkId, used for navigation, stays with the caller.
     */
    fun setInfo(info: SimpleApkInfo12) {
        viewBinding.ivRvItemApkTypeApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemApkTypeApkName.text = info.name
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
