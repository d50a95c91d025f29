package com.lantalin.ui.element.traditional.page.verify.apk.detail.rv

import android.content.Context
import android.view.View
import com.airbnb.paris.styles.ProgrammaticStyle
import com.airbnb.paris.styles.Style
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemVerifyApkDetailRecordBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A step in an app's review record: the reviewer and what they noted. */
class RvItemVerifyApkDetailRecord(context: Context) : BaseRvItemConstraintLayout<RvItemVerifyApkDetailRecordBinding>(context) {
    override val viewBinding = RvItemVerifyApkDetailRecordBinding.inflate(inflater, this)

    fun setUserInfo(info: SimpleUserInfo) {
        viewBinding.tvRvItemVerifyApkDetailRecordUser.text = info.nickname
    }

    fun setTip(tip: String) {
        viewBinding.tvRvItemVerifyApkDetailRecordTip.text = tip
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }

    companion object {
        /** The style the models start from: the view as laid out, nothing overridden. */
        val defaultStyle: Style = ProgrammaticStyle.builder().debugName("RvItemVerifyApkDetailRecord").build()
    }
}
