/*
 * Binds one private chat row. setInfo fills the avatar, role name and unread badge from the nested
 * info, and the click and long-click setters attach to the whole row.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeConversationUserBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import conversation.ConversationItem

/** A private chat among the conversations: its avatar, name and unread count. */
class RvItemHomeConversationUser(context: Context) : BaseRvItemConstraintLayout<RvItemHomeConversationUserBinding>(context) {
    override val viewBinding = RvItemHomeConversationUserBinding.inflate(inflater, this)

    /**
     * A null listener clears the tap handler left from the row's earlier use.
     */
    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /**
     * Same null rule, applied to long presses.
     */
    fun setLongClick(listener: View.OnLongClickListener?) {
        setOnLongClickListener(listener)
    }

    fun setInfo(info: ConversationItem.ConversationUserInfo) {
        viewBinding.ivRvItemHomeConversationUserAvatar.loadImage(info.info.iconUrl)
        viewBinding.tvRvItemHomeConversationUserName.text = info.info.roleName
        // The badge is visible only when unread is above zero. For example, 7 shows "7"; with 0
        // the badge is hidden but its text is still set to "0".
        viewBinding.tvRvItemHomeConversationUserUnread.isVisible = info.info.unread > 0
        viewBinding.tvRvItemHomeConversationUserUnread.text = info.info.unread.toString()
    }
}
