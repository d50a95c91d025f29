package com.lantalin.ui.element.traditional.page.share.im

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemShareToImBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import conversation.ConversationItem

/** A chat the shared item can be sent to, with its share button. */
class RvItemShareToIm(context: Context) : BaseRvItemConstraintLayout<RvItemShareToImBinding>(context) {
    override val viewBinding = RvItemShareToImBinding.inflate(inflater, this)

    init {
        viewBinding.btnRvItemShareToImShare.setText(R.string.string_rv_item_share_to_im_share)
    }

    fun setConversation(conversation: ConversationItem) {
        viewBinding.ivRvItemShareToImAvatar.loadImage(conversation.info.iconUrl)
        viewBinding.tvRvItemShareToImName.text = conversation.info.roleName
    }

    /** The share button takes clicks only while the item can be shared to this chat. */
    fun setCanShare(canShare: Boolean) {
        viewBinding.btnRvItemShareToImShare.isEnabled = canShare
    }

    fun setShareClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemShareToImShare.bindClick(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
