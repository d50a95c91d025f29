/*
 * An item for the error page that fills a list, with a tip and a retry label. It is open so the
 * staggered-grid variant can extend it.
 */
package com.lantalin.ui.element.traditional.rv.status.normal

import android.content.Context
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemStatusFullErrorBinding

/** The error page that fills the list: the tip and a retry button. */
open class RvItemStatusFullError(context: Context) : BaseRvItemConstraintLayout<RvItemStatusFullErrorBinding>(context) {
    override val viewBinding = RvItemStatusFullErrorBinding.inflate(inflater, this)

    init {
        viewBinding.tvRvItemStatusFullErrorRetry.setText(R.string.string_rv_status_retry)
    }

    fun setTip(tip: CharSequence?) {
        viewBinding.tvRvItemStatusFullErrorTip.text = tip
    }

    fun setRetryClick(click: (() -> Unit)?) {
        // Passing null removes the retry handler. A function is wrapped so it runs on every tap of
        // the retry label, without the view argument.
        viewBinding.tvRvItemStatusFullErrorRetry.setOnClickListener(click?.let { { _ -> it() } })
    }
}
