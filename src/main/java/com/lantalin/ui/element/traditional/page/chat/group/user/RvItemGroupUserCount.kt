/*
 * Sets the header's count text. A null info goes straight to the TextView, which then shows no
 * text.
 */
package com.lantalin.ui.element.traditional.page.chat.group.user

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGroupUserCountBinding

/** The member count above a group's member list. */
class RvItemGroupUserCount(context: Context) : BaseRvItemConstraintLayout<RvItemGroupUserCountBinding>(context) {
    override val viewBinding = RvItemGroupUserCountBinding.inflate(inflater, this)

    fun setInfo(info: CharSequence?) {
        viewBinding.tvRvItemGroupUserCount.text = info
    }
}
