/*
 * A row with a fixed label set at construction; setClick turns a Kotlin block into the row's click
 * listener.
 */
package com.lantalin.ui.element.traditional.page.search.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.RvItemSearchHomeMoreBinding

/** The "more" row under a search section. */
class RvItemSearchHomeMore(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomeMoreBinding>(context) {
    override val viewBinding = RvItemSearchHomeMoreBinding.inflate(inflater, this)

    init {
        viewBinding.tvRvItemSearchHomeMore.setText(R.string.string_search_home_more)
    }

    fun setClick(click: (() -> Unit)?) {
        // A null block gives bindClick a null listener; otherwise the clicked view is ignored and
        // the block is called.
        bindClick(click?.let { View.OnClickListener { _ -> it() } })
    }
}
