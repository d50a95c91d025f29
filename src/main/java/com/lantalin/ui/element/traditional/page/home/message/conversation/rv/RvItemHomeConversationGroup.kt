/*
 * Binds one group chat row. setInfo fills the avatar, role name and unread badge from the nested
 * info, and the click and long-click setters act on the whole row.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeConversationGroupBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import conversation.ConversationItem

/** A group chat among the conversations: its avatar, name and unread count. */
class RvItemHomeConversationGroup(context: Context) : BaseRvItemConstraintLayout<RvItemHomeConversationGroupBinding>(context) {
    override val viewBinding = RvItemHomeConversationGroupBinding.inflate(inflater, this)

    /**
     * Passing null clears the row's tap handler, so a reused row does not fire an old one.
     */
    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /**
     * Same null rule as setClick, for long presses.
     */
    fun setLongClick(listener: View.OnLongClickListener?) {
        setOnLongClickListener(listener)
    }

    fun setInfo(info: ConversationItem.GroupConversation) {
        viewBinding.ivRvItemHomeConversationGroupAvatar.loadImage(info.info.iconUrl)
        viewBinding.tvRvItemHomeConversationGroupName.text = info.info.roleName
        // The badge shows only for a count above zero. For example, 12 shows "12", while 0 hides
        // the badge although "0" is still set as its text.
        viewBinding.tvRvItemHomeConversationGroupUnread.isVisible = info.info.unread > 0
        viewBinding.tvRvItemHomeConversationGroupUnread.text = info.info.unread.toString()
    }
}
