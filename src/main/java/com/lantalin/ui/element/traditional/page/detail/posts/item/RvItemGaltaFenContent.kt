/*
 * Shows a post's text in one text view and lets the caller attach an optional tap handler to it.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenContentBinding

/** A post's text. */
class RvItemGaltaFenContent(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenContentBinding>(context) {

    override val viewBinding: RvItemGaltaFenContentBinding = RvItemGaltaFenContentBinding.inflate(inflater, this)

    fun setContent(content: CharSequence) {
        viewBinding.tvRvItemGaltaFenContent.text = content
    }

    fun setClick(click: (() -> Unit)?) {
        // A null click removes the listener; otherwise the lambda is wrapped so each tap on the
        // text runs it.
        viewBinding.tvRvItemGaltaFenContent.setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }
}
