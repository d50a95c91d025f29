/*
 * A clickable row made of an icon and a label. The icon, its tint, the text (as a string or a
 * resource) and the text color are each set separately, and the click goes to the whole row.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenMoreBinding

/** A row with an icon and a text that runs an action when clicked. */
class RvItemGaltaFenMore(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenMoreBinding>(context) {

    override val viewBinding: RvItemGaltaFenMoreBinding = RvItemGaltaFenMoreBinding.inflate(inflater, this)

    fun setIcon(@DrawableRes icon: Int) {
        viewBinding.ivRvItemGaltaFenMoreIcon.setImageResource(icon)
    }

    fun setIconTint(@ColorInt color: Int) {
        // One tint for every state of the icon.
        viewBinding.ivRvItemGaltaFenMoreIcon.imageTintList = ColorStateList.valueOf(color)
    }

    fun setText(text: CharSequence) {
        viewBinding.tvRvItemGaltaFenMore.text = text
    }

    fun setText(@StringRes text: Int) {
        // Resource overload; the text view looks the string up.
        viewBinding.tvRvItemGaltaFenMore.setText(text)
    }

    fun setTextColor(@ColorInt color: Int) {
        viewBinding.tvRvItemGaltaFenMore.setTextColor(color)
    }

    fun setClick(click: (() -> Unit)?) {
        // The listener is set on the row itself, so a tap anywhere on it runs the action. null
        // removes it.
        setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }
}
