/*
 * Shows one group invitation as a row of three texts: the group name, the inviter's nickname and
 * the remark. Click and long-click listeners go on the whole row.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeConversationInviteBinding
import message.GroupInviteRecord

/** An invitation to join a group among the conversations. */
class RvItemHomeConversationInvite(context: Context) : BaseRvItemConstraintLayout<RvItemHomeConversationInviteBinding>(context) {
    override val viewBinding = RvItemHomeConversationInviteBinding.inflate(inflater, this)

    /**
     * A null listener removes the row's tap handler.
     */
    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        setOnLongClickListener(listener)
    }

    /**
     * All three texts are overwritten on each call, so a reused row keeps nothing from the earlier
     * invite. The row has no image, unlike the chat rows.
     */
    fun setInfo(info: GroupInviteRecord) {
        viewBinding.tvRvItemHomeConversationInviteGroup.text = info.groupName
        viewBinding.tvRvItemHomeConversationInviteInviter.text = info.inviterNick
        viewBinding.tvRvItemHomeConversationInviteRemark.text = info.remark
    }
}
