/*
 * Binds one channel conversation row. setInfo copies the icon, role name and unread count from the
 * nested info into the inflated views, and setClick and setLongClick attach listeners to the whole
 * row.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeConversationChannelBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import conversation.ConversationItem

/** A channel among the conversations: its avatar, name and unread count. */
class RvItemHomeConversationChannel(context: Context) : BaseRvItemConstraintLayout<RvItemHomeConversationChannelBinding>(context) {
    /**
     * Inflated with this layout as its parent when the row is built, so each later setInfo only
     * rewrites text and images.
     */
    override val viewBinding = RvItemHomeConversationChannelBinding.inflate(inflater, this)

    /**
     * A null listener removes the earlier one, so a reused row keeps no stale tap handler.
     */
    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        setOnLongClickListener(listener)
    }

    fun setInfo(info: ConversationItem.ConversationChannel) {
        viewBinding.ivRvItemHomeConversationChannelAvatar.loadImage(info.info.iconUrl)
        viewBinding.tvRvItemHomeConversationChannelName.text = info.info.roleName
        // The badge hides for a count of zero or less, but its text is still written. A count of 3
        // shows "3"; a count of 0 puts "0" on a hidden badge.
        viewBinding.tvRvItemHomeConversationChannelUnread.isVisible = info.info.unread > 0
        viewBinding.tvRvItemHomeConversationChannelUnread.text = info.info.unread.toString()
    }
}
