/*
 * A row for one user in a personal list. setInfo shows the nickname and chooses the follow
 * button's checked or unchecked image from hasFollowed. setTimeText fills the time line. The two
 * click setters give the whole row and the follow button separate listeners.
 */
package com.lantalin.ui.element.traditional.page.personal.list.user

import android.content.Context
import android.view.View
import app.user.personal.PersonalUserItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemPersonalUserListUserBinding

/** A user in a personal list (fans, follows) with a follow button. */
class RvItemPersonalUserListUser(context: Context) : BaseRvItemConstraintLayout<RvItemPersonalUserListUserBinding>(context) {
    override val viewBinding = RvItemPersonalUserListUserBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        // Set on the row itself; the follow button takes its own taps once it has a listener.
        setOnClickListener(listener)
    }

    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemPersonalUserListUserFollow.setOnClickListener(listener)
    }

    fun setInfo(info: PersonalUserItem) {
        viewBinding.tvRvItemPersonalUserListUser.text = info.userInfo.nickname
        // The image only mirrors hasFollowed and nothing here changes it on tap, so the row needs
        // a new setInfo call after the follow state changes.
        viewBinding.btnRvItemPersonalUserListUserFollow.setImageResource(
            if (info.hasFollowed) R.drawable.ic_common_check_true else R.drawable.ic_common_check_false
        )
    }

    fun setTimeText(timeText: String?) {
        viewBinding.tvRvItemPersonalUserListUserTime.text = timeText
    }
}
