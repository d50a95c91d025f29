/*
 * A row of keyword texts: setInfo builds one TextView per key, and each one calls the block stored
 * by setClick with its key.
 */
package com.lantalin.ui.element.traditional.page.search.rv

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import android.widget.TextView
import com.lantalin.ui.element.traditional.databinding.RvItemSearchHomePrepareKeyBinding

/** Suggested search keys; a click on one hands its text to the click block. */
class RvItemSearchHomePrepareKey(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomePrepareKeyBinding>(context) {
    override val viewBinding = RvItemSearchHomePrepareKeyBinding.inflate(inflater, this)

    /**
     * Read at click time, so setClick may come before or after setInfo and the latest block is
     * used.
     */
    private var click: ((String) -> Unit)? = null

    fun setInfo(info: List<String>) {
        val container = viewBinding.llRvItemSearchHomePrepareKey
        // Old views are removed first, so a new list replaces the keys; an empty list leaves none.
        container.removeAllViews()
        info.forEach { key ->
            container.addView(TextView(context).apply {
                text = key
                setOnClickListener { click?.invoke(key) }
            })
        }
    }

    fun setClick(click: ((String) -> Unit)?) {
        this.click = click
    }
}
