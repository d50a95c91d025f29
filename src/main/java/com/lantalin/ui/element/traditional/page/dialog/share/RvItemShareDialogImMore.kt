/*
 * Share-dialog item holding the button that opens more chats, where the caller decides whether it
 * shows and what its tap does.
 */
package com.lantalin.ui.element.traditional.page.dialog.share

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemShareDialogImMoreBinding

/** The button that opens more chats to share to. */
class RvItemShareDialogImMore(context: Context) : BaseRvItemConstraintLayout<RvItemShareDialogImMoreBinding>(context) {

    override val viewBinding: RvItemShareDialogImMoreBinding = RvItemShareDialogImMoreBinding.inflate(inflater, this)

    fun setShowBtn(show: Boolean) {
        // Only the inner button's visibility changes; the item itself stays in the list.
        viewBinding.tvRvItemShareDialogImMore.isVisible = show
    }

    fun setClick(click: (() -> Unit)?) {
        // The listener goes on the inner button, not the row; null removes it.
        viewBinding.tvRvItemShareDialogImMore.setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }
}
