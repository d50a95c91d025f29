/*
 * Item for a nested reply, where only the nickname comes from the PostsReplySecondaryItem. The
 * reply's own text and the quoted parent text are passed in separately as CharSequence, so the
 * caller can format them before binding.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemPostsSecondaryReplyBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import reply.PostsReplySecondaryItem

/** A reply under a top-level reply: its writer's name, the text it answers and its own text. */
class RvItemPostsSecondaryReply(context: Context) : BaseRvItemConstraintLayout<RvItemPostsSecondaryReplyBinding>(context) {
    override val viewBinding = RvItemPostsSecondaryReplyBinding.inflate(inflater, this)

    fun setInfo(info: PostsReplySecondaryItem) {
        // Only the name is read from the item; the content views are filled by setContent and
        // setParentContent.
        viewBinding.tvRvItemPostsSecondaryReplyName.text = info.nickname
    }

    fun setContent(content: CharSequence?) {
        viewBinding.tvRvItemPostsSecondaryReplyContent.text = content
    }

    fun setParentContent(content: CharSequence?) {
        viewBinding.tvRvItemPostsSecondaryReplyParentContent.text = content
    }

    fun setContentClick(listener: View.OnClickListener?) {
        // Taps are bound to the content text view only.
        viewBinding.tvRvItemPostsSecondaryReplyContent.bindClick(listener)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        // The long-click listener is set on the row itself, so it covers the whole item, while
        // setContentClick covers only the content text.
        setOnLongClickListener(listener)
    }
}
