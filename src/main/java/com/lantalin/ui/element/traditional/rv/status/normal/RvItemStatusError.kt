/*
 * An item for an inline error row: a tip text and a retry label whose taps call a given function.
 */
package com.lantalin.ui.element.traditional.rv.status.normal

import android.content.Context
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemStatusErrorBinding

/** The list's error row: the tip and a retry button. */
class RvItemStatusError(context: Context) : BaseRvItemConstraintLayout<RvItemStatusErrorBinding>(context) {
    override val viewBinding = RvItemStatusErrorBinding.inflate(inflater, this)

    init {
        viewBinding.tvRvItemStatusErrorRetry.setText(R.string.string_rv_status_retry)
    }

    fun setTip(tip: CharSequence?) {
        viewBinding.tvRvItemStatusErrorTip.text = tip
    }

    fun setRetryClick(click: (() -> Unit)?) {
        // A null function clears the listener. Otherwise the tapped view is ignored and the
        // function runs with no arguments.
        viewBinding.tvRvItemStatusErrorRetry.setOnClickListener(click?.let { { _ -> it() } })
    }
}
