/*
 * Shows one recommended group as a row. setInfo loads the avatar URL with Glide and writes the
 * name and member count as text; setClick sets the listener on the whole row.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeConversationFindBinding
import message.GroupRecommendInfo

/** A recommended group: avatar, name and member count. */
class RvItemHomeConversationFind(context: Context) : BaseRvItemConstraintLayout<RvItemHomeConversationFindBinding>(context) {
    override val viewBinding = RvItemHomeConversationFindBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setInfo(info: GroupRecommendInfo) {
        // Glide ties the request to this view's host, and a later load into the same ImageView
        // replaces the pending one when rows are reused.
        Glide.with(this).load(info.avatarUrl).into(viewBinding.ivRvItemHomeConversationFindAvatar)
        viewBinding.tvRvItemHomeConversationFindName.text = info.name
        // Shown as a bare number with no unit; for example, 120 becomes "120".
        viewBinding.tvRvItemHomeConversationFindCount.text = info.memberCount.toString()
    }
}
