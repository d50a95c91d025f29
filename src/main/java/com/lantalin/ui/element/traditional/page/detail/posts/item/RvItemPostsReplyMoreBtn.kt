/*
 * Row of three text buttons shown under a reply, where the caller sets each button's visibility
 * and click handler on its own, so any mix of the three can appear. Nothing but the binding is
 * stored, so a value set by an earlier bind stays until a later call changes it.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemPostsReplyMoreBtnBinding

/** The great, pass and refuse buttons under a reply; each shows only when allowed. */
class RvItemPostsReplyMoreBtn(context: Context) : BaseRvItemConstraintLayout<RvItemPostsReplyMoreBtnBinding>(context) {

    override val viewBinding: RvItemPostsReplyMoreBtnBinding = RvItemPostsReplyMoreBtnBinding.inflate(inflater, this)

    fun setShowGreat(show: Boolean) {
        // false hides the button with GONE through isVisible; true makes it VISIBLE.
        viewBinding.tvRvItemPostsReplyGreat.isVisible = show
    }

    fun setShowPass(show: Boolean) {
        viewBinding.tvRvItemPostsReplyPass.isVisible = show
    }

    fun setShowRefuse(show: Boolean) {
        viewBinding.tvRvItemPostsReplyRefuse.isVisible = show
    }

    fun setGreatClick(click: (() -> Unit)?) {
        // A null click becomes a null listener, which removes any earlier handler; otherwise the
        // lambda is wrapped in a View.OnClickListener.
        viewBinding.tvRvItemPostsReplyGreat.setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }

    fun setPassClick(click: (() -> Unit)?) {
        viewBinding.tvRvItemPostsReplyPass.setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }

    fun setRefuseClick(click: (() -> Unit)?) {
        viewBinding.tvRvItemPostsReplyRefuse.setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }
}
