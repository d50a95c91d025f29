/*
 * Head row of the reply list. It loads an avatar from a URL and runs a lambda when the reply
 * button is tapped.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenReplyTopBinding
import com.lantalin.ui.element.traditional.ext.loadImage

/** The head of the replies: the reader's avatar and a button to reply. */
class RvItemGaltaFenReplyTop(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenReplyTopBinding>(context) {

    override val viewBinding: RvItemGaltaFenReplyTopBinding = RvItemGaltaFenReplyTopBinding.inflate(inflater, this)

    fun setAvatarUrl(url: String) {
        viewBinding.ivRvItemGaltaFenReplyTopAvatar.loadImage(url)
    }

    fun setBtnClick(click: (() -> Unit)?) {
        // null removes the listener; otherwise each tap on the button runs the lambda.
        viewBinding.tvRvItemGaltaFenReplyTopBtn.setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }
}
