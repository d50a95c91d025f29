/*
 * One tool cell: an icon with an optional tint and a label, with the click bound to the whole
 * cell.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageGroupToolBinding

/** A tool on a group's manage page: an icon and a label. */
class RvItemManageGroupTool(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupToolBinding>(context) {
    override val viewBinding = RvItemManageGroupToolBinding.inflate(inflater, this)

    fun setClick(click: (() -> Unit)?) {
        // Null clears the cell's click handler; a non-null lambda runs on every tap of the cell.
        setOnClickListener(click?.let { block -> View.OnClickListener { block() } })
    }

    fun setImage(@DrawableRes image: Int) {
        viewBinding.ivRvItemManageGroupTool.setImageResource(image)
    }

    /** 0 (the model's default) leaves the image untinted. */
    fun setImageTint(@ColorInt tint: Int) {
        // A non-zero color becomes a single-color list used in every state, e.g. an opaque red
        // tints the icon red whether pressed or not; null clears any tint left by an earlier bind
        // of the same view.
        viewBinding.ivRvItemManageGroupTool.imageTintList = if (tint == 0) null else ColorStateList.valueOf(tint)
    }

    fun setText(text: CharSequence?) {
        viewBinding.tvRvItemManageGroupTool.text = text
    }
}
