/*
 * Shows a "more" row whose label comes from a string resource. Its background and click action are
 * set by the caller, so one view can serve different places in the list.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.StringRes
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeConversationMoreBinding

/** A "more" row among the conversations. */
class RvItemHomeConversationMore(context: Context) : BaseRvItemConstraintLayout<RvItemHomeConversationMoreBinding>(context) {
    override val viewBinding = RvItemHomeConversationMoreBinding.inflate(inflater, this)

    fun setClick(click: (() -> Unit)?) {
        // The lambda is wrapped in an OnClickListener, and null clears the row's handler.
        setOnClickListener(click?.let { block -> View.OnClickListener { block() } })
    }

    fun setBg(bg: Drawable?) {
        // A null drawable removes the background entirely.
        background = bg
    }

    /**
     * Takes a resource id rather than text, so the label is resolved against the current resources
     * when it is set.
     */
    fun setInfo(@StringRes info: Int) {
        viewBinding.tvRvItemHomeConversationMore.setText(info)
    }
}
