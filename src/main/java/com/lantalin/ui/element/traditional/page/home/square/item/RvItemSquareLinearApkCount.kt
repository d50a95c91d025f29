/*
 * Shows how many apps a square row holds, written as plain digits, so a count of 12 appears as
 * "12".
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareLinearApkCountBinding

/** How many apps a square row has. */
class RvItemSquareLinearApkCount(context: Context) : BaseRvItemConstraintLayout<RvItemSquareLinearApkCountBinding>(context) {

    override val viewBinding: RvItemSquareLinearApkCountBinding = RvItemSquareLinearApkCountBinding.inflate(inflater, this)

    /**
     * No format resource is used, so the number has no unit or grouping and a count of 1200 shows
     * as "1200".
     */
    fun setInfo(count: Int) {
        viewBinding.tvRvItemSquareLinearApkCount.text = count.toString()
    }
}
