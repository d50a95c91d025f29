/*
 * Shows a count of apps as bare text.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareApksCountBinding

/** How many apps a square has. */
class RvItemSquareApksCount(context: Context) : BaseRvItemConstraintLayout<RvItemSquareApksCountBinding>(context) {

    override val viewBinding: RvItemSquareApksCountBinding = RvItemSquareApksCountBinding.inflate(inflater, this)

    fun setInfo(count: Int) {
        // Printed as it is, with no unit; for example, 12 becomes "12".
        viewBinding.tvRvItemSquareApksCount.text = count.toString()
    }
}
