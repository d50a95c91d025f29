/*
 * A pickable user row showing an avatar, a nickname and a check image for whether the user is
 * picked. setSelect only swaps the image and stores nothing, so the picked state lives with the
 * caller.
 */
package com.lantalin.ui.element.traditional.page.chat.group.plus.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGroupPlusUserSelectBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import userinfo.GroupPlusUserInfo

/** A user that can be picked to join a group. */
class RvItemGroupPlusUserSelect(context: Context) : BaseRvItemConstraintLayout<RvItemGroupPlusUserSelectBinding>(context) {
    override val viewBinding = RvItemGroupPlusUserSelectBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        // Set on the row itself, so a tap anywhere on it counts as a pick or drop.
        setOnClickListener(listener)
    }

    fun setSelect(select: Boolean) {
        viewBinding.ivRvItemGroupPlusUserSelectCheck.setImageResource(
            if (select) R.drawable.ic_common_check_true else R.drawable.ic_common_check_false
        )
    }

    fun setInfo(info: GroupPlusUserInfo) {
        viewBinding.ivRvItemGroupPlusUserSelectAvatar.loadImage(info.avatar)
        viewBinding.tvRvItemGroupPlusUserSelectName.text = info.nickname
    }
}
