package com.lantalin.ui.element.traditional.page.home.index.type.rv

import android.content.Context
import android.view.View
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexTypeApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** An app under a home tag. */
class RvItemIndexTypeApk(context: Context) : BaseRvItemConstraintLayout<RvItemIndexTypeApkBinding>(context) {
    override val viewBinding = RvItemIndexTypeApkBinding.inflate(inflater, this)

    fun setInfo(info: SimpleApkInfo2) {
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
