/*
 * Share-dialog button for one recent chat, showing the ConversationItem's avatar and roleName,
 * with a tap listener on the whole item.
 */
package com.lantalin.ui.element.traditional.page.dialog.share

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemShareDialogImBtnBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import conversation.ConversationItem

/** A recent chat in the share dialog, shown by its avatar and name. */
class RvItemShareDialogImBtn(context: Context) : BaseRvItemConstraintLayout<RvItemShareDialogImBtnBinding>(context) {
    override val viewBinding = RvItemShareDialogImBtnBinding.inflate(inflater, this)

    fun setConversation(conversation: ConversationItem?) {
        // A null conversation or null info gives a null URL and a null name. The null name shows
        // as an empty TextView, so the item does not keep an earlier chat's name.
        viewBinding.ivRvItemShareDialogImBtnAvatar.loadImage(conversation?.info?.iconUrl)
        viewBinding.tvRvItemShareDialogImBtnName.text = conversation?.info?.roleName
    }

    fun setClick(listener: View.OnClickListener?) {
        // Bound on the row itself, so the avatar and the name share one tap target.
        bindClick(listener)
    }
}
