/*
 * Shows the join-request entry with a count badge. setInfo only touches the badge, and the row's
 * labels come from its layout.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeConversationVerifyBinding
import message.GroupVerifyCountInfo

/** The requests to join the user's groups, among the conversations. */
class RvItemHomeConversationVerify(context: Context) : BaseRvItemConstraintLayout<RvItemHomeConversationVerifyBinding>(context) {
    override val viewBinding = RvItemHomeConversationVerifyBinding.inflate(inflater, this)

    /**
     * A null listener removes the row's tap handler.
     */
    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        setOnLongClickListener(listener)
    }

    fun setInfo(info: GroupVerifyCountInfo) {
        // The badge hides when the count is zero or less. For example, a count of 5 shows "5", and
        // 0 hides it while still writing "0".
        viewBinding.tvRvItemHomeConversationVerifyCount.isVisible = info.count > 0
        viewBinding.tvRvItemHomeConversationVerifyCount.text = info.count.toString()
    }
}
