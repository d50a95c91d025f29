/*
 * Shows one app icon from an image address.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareApksIconBinding
import com.lantalin.ui.element.traditional.ext.loadImage

/** The icon of one app in a square's app row. */
class RvItemSquareApksIcon(context: Context) : BaseRvItemConstraintLayout<RvItemSquareApksIconBinding>(context) {

    override val viewBinding: RvItemSquareApksIconBinding = RvItemSquareApksIconBinding.inflate(inflater, this)

    fun setInfo(icon: String) {
        // The address is passed unchanged to the loadImage extension, which fills the single icon
        // view.
        viewBinding.ivRvItemSquareApksIcon.loadImage(icon)
    }
}
