package com.lantalin.ui.element.traditional.page.message.contribute

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemContributeListBinding
import message.ContributeInfo

/** A contribution: who made it and to which app. */
class RvItemContributeList(context: Context) : BaseRvItemConstraintLayout<RvItemContributeListBinding>(context) {
    override val viewBinding = RvItemContributeListBinding.inflate(inflater, this)

    fun setAvatarClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemContributeListAvatar.setOnClickListener(listener)
    }

    fun setApkClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemContributeListApk.setOnClickListener(listener)
    }

    /** The contribution carries nothing this row shows yet. */
    fun setInfo(info: ContributeInfo) {
    }
}
