/*
 * Action button for the share dialog's bottom row, made of a drawable icon, an optional colour
 * tint, a label and a click lambda for the whole item.
 */
package com.lantalin.ui.element.traditional.page.dialog.share

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemShareDialogBottomBtnBinding

/** A share action: its icon, optionally tinted, and its label. */
class RvItemShareDialogBottomBtn(context: Context) : BaseRvItemConstraintLayout<RvItemShareDialogBottomBtnBinding>(context) {

    override val viewBinding: RvItemShareDialogBottomBtnBinding = RvItemShareDialogBottomBtnBinding.inflate(inflater, this)

    fun setIconRes(@DrawableRes icon: Int) {
        viewBinding.ivRvItemShareDialogBottomBtn.setImageResource(icon)
    }

    fun setIconTintRes(@ColorRes tint: Int?) {
        // Null clears the tint, so the drawable's own colours show again. A colour resource is
        // resolved against this view's context into a single-colour ColorStateList used for every
        // state.
        viewBinding.ivRvItemShareDialogBottomBtn.imageTintList =
            tint?.let { ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
    }

    fun setBtnTxt(text: CharSequence?) {
        viewBinding.tvRvItemShareDialogBottomBtn.text = text
    }

    fun setClick(click: (() -> Unit)?) {
        // The lambda is wrapped in a View.OnClickListener on the row itself; null removes any
        // earlier listener.
        setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }
}
