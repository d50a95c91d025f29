/*
 * A settings row with a label and a check image. The row keeps no checked state of its own, so a
 * click only runs the callback, and the image changes only when setChecked is called again.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageSwitchBinding

/** A setting with an on/off mark. */
class RvItemManageSwitch(context: Context) : BaseRvItemConstraintLayout<RvItemManageSwitchBinding>(context) {
    override val viewBinding = RvItemManageSwitchBinding.inflate(inflater, this)

    fun setClick(click: (() -> Unit)?) {
        setOnClickListener(click?.let { block -> View.OnClickListener { block() } })
    }

    fun setChecked(checked: Boolean) {
        // Picks the true or false check drawable; nothing toggles here.
        viewBinding.ivRvItemManageSwitch.setImageResource(
            if (checked) R.drawable.ic_common_check_true else R.drawable.ic_common_check_false
        )
    }

    fun setInfo(info: CharSequence?) {
        viewBinding.tvRvItemManageSwitch.text = info
    }
}
