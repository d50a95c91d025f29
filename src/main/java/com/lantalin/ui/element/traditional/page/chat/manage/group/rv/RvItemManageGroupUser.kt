/*
 * A member row that shows only the nickname from SimpleUserInfo and takes its click on the whole
 * row.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageGroupUserBinding

/** A member on a group's manage page. */
class RvItemManageGroupUser(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupUserBinding>(context) {
    override val viewBinding = RvItemManageGroupUserBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        // The listener goes on the row itself, not on a child view; null clears it.
        setOnClickListener(listener)
    }

    fun setInfo(info: SimpleUserInfo) {
        viewBinding.tvRvItemManageGroupUser.text = info.nickname
    }
}
