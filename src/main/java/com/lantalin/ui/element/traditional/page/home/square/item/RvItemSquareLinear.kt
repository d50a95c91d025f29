/*
 * Shows one square in the square list as a single text, with a whole-row click bound through
 * bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import com.lantalin.data.entity.square.SquareItem
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareLinearBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A square in the square list. */
class RvItemSquareLinear(context: Context) : BaseRvItemConstraintLayout<RvItemSquareLinearBinding>(context) {
    override val viewBinding = RvItemSquareLinearBinding.inflate(inflater, this)

    fun setInfo(info: SquareItem.SquareInfo) {
        // The row shows the square's id as its text, not a name or title.
        viewBinding.tvRvItemSquareLinearId.text = info.id
    }

    fun setClick(listener: View.OnClickListener?) {
        // Goes through the bindClick extension on the row itself.
        bindClick(listener)
    }
}
