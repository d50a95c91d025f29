/*
 * Shows one top-level reply. setInfo fills in the author, the optional image and app, and whether
 * the sub-reply link appears; setContent takes text that was parsed elsewhere. Each set...Click
 * method wires one part, so the avatar, text, image, app, more icon and sub-reply link each get
 * their own handler.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenReplyBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import reply.PostsReplyTopItemInfo

/** A top-level reply under a post: its author (avatar and name), text, image, app and the way to its sub-replies. */
class RvItemGaltaFenReply(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenReplyBinding>(context) {
    override val viewBinding = RvItemGaltaFenReplyBinding.inflate(inflater, this)

    init {
        // The label is fixed at creation; setInfo only toggles its visibility.
        viewBinding.tvRvItemGaltaFenReplyReplyMore.setText(R.string.string_rv_item_galta_fen_reply_more)
        // Lets links in the reply text react to taps.
        viewBinding.tvRvItemGaltaFenReplyContent.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    fun setInfo(info: PostsReplyTopItemInfo) {
        viewBinding.ivRvItemGaltaFenReplyAvatar.loadImage(info.user.avatar)
        viewBinding.tvRvItemGaltaFenReplyName.text = info.user.nickname
        // The image view is hidden when the reply has none and loaded only when it has one, so a
        // reused row keeps an earlier reply's image hidden.
        viewBinding.ivRvItemGaltaFenReplyImage.isVisible = info.image != null
        info.image?.let { viewBinding.ivRvItemGaltaFenReplyImage.loadImage(it.url) }
        viewBinding.tvRvItemGaltaFenReplyApk.isVisible = info.apk != null
        // The name is null when there is no app, and the line above hides the view in that case.
        viewBinding.tvRvItemGaltaFenReplyApk.text = info.apk?.name
        // Shown only when there is at least one sub-reply; a count of 0 hides it.
        viewBinding.tvRvItemGaltaFenReplyReplyMore.isVisible = info.replyCount > 0
    }

    fun setContent(content: CharSequence?) {
        viewBinding.tvRvItemGaltaFenReplyContent.text = content
    }

    fun setUserClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemGaltaFenReplyAvatar.bindClick(listener)
    }

    fun setContentClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemGaltaFenReplyContent.bindClick(listener)
    }

    fun setImageClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemGaltaFenReplyImage.bindClick(listener)
    }

    fun setApkClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemGaltaFenReplyApk.bindClick(listener)
    }

    fun setMoreClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemGaltaFenReplyMore.bindClick(listener)
    }

    fun setReplyMoreClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemGaltaFenReplyReplyMore.bindClick(listener)
    }
}
