/*
 * Shows only the nickname of a SimpleUserInfo. The row has no click or check of its own, so it
 * only displays.
 */
package com.lantalin.ui.element.traditional.page.chat.group.plus.rv

import android.content.Context
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGroupPlusUserSimpleBinding

/** A user already picked to join a group. */
class RvItemGroupPlusUserSimple(context: Context) : BaseRvItemConstraintLayout<RvItemGroupPlusUserSimpleBinding>(context) {
    override val viewBinding = RvItemGroupPlusUserSimpleBinding.inflate(inflater, this)

    fun setInfo(info: SimpleUserInfo) {
        viewBinding.tvRvItemGroupPlusUserSimple.text = info.nickname
    }
}
