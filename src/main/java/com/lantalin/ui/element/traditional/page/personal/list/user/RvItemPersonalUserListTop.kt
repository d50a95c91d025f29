/*
 * A title row for a personal user list; setText writes into its single TextView, and a null text
 * shows as empty.
 */
package com.lantalin.ui.element.traditional.page.personal.list.user

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemPersonalUserListTopBinding

/** The title above a personal user list. */
class RvItemPersonalUserListTop(context: Context) : BaseRvItemConstraintLayout<RvItemPersonalUserListTopBinding>(context) {
    override val viewBinding = RvItemPersonalUserListTopBinding.inflate(inflater, this)

    fun setText(text: String?) {
        viewBinding.tvRvItemPersonalUserListTop.text = text
    }
}
