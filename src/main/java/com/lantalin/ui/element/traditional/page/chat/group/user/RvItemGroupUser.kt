/*
 * A member row with a nickname and a follow button whose image shows whether the member is
 * followed. One listener is set on the whole row and one on the button. A tap on the button is
 * taken by the button's own listener, so it does not open the row's target.
 */
package com.lantalin.ui.element.traditional.page.chat.group.user

import android.content.Context
import android.view.View
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGroupUserBinding

/** A group member with a follow button. */
class RvItemGroupUser(context: Context) : BaseRvItemConstraintLayout<RvItemGroupUserBinding>(context) {
    override val viewBinding = RvItemGroupUserBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemGroupUserFollow.setOnClickListener(listener)
    }

    fun setHasFollowed(hasFollowed: Boolean) {
        // The follow state only picks the image; the button stays enabled in both states.
        viewBinding.btnRvItemGroupUserFollow.setImageResource(
            if (hasFollowed) R.drawable.ic_common_check_true else R.drawable.ic_common_check_false
        )
    }

    fun setInfo(info: SimpleUserInfo) {
        viewBinding.tvRvItemGroupUser.text = info.nickname
    }
}
