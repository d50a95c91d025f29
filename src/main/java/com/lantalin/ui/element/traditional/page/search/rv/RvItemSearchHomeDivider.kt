/*
 * A divider row whose only setting is its height, chosen by setIsHigh.
 */
package com.lantalin.ui.element.traditional.page.search.rv

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSearchHomeDividerBinding

/** The divider between search sections: a thin line, or a high band between groups. */
class RvItemSearchHomeDivider(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomeDividerBinding>(context) {
    override val viewBinding = RvItemSearchHomeDividerBinding.inflate(inflater, this)

    fun setIsHigh(isHigh: Boolean) {
        // Heights are in dp and turned into pixels by density; at density 2.75 the band is 22 px,
        // and the line is 2 px, since toInt truncates 2.75.
        val dp = if (isHigh) 8 else 1
        // Assigning the params back makes the view lay out again with the new height.
        viewBinding.vRvItemSearchHomeDivider.layoutParams = viewBinding.vRvItemSearchHomeDivider.layoutParams.apply {
            height = (dp * resources.displayMetrics.density).toInt()
        }
    }
}
