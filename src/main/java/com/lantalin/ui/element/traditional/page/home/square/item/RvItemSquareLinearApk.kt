/*
 * Shows the icon of one app in a square row; the image is set again by setInfo each time the item
 * is bound.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareLinearApkBinding
import com.lantalin.ui.element.traditional.ext.loadImage

/** The icon of one app in a square row. */
class RvItemSquareLinearApk(context: Context) : BaseRvItemConstraintLayout<RvItemSquareLinearApkBinding>(context) {

    override val viewBinding: RvItemSquareLinearApkBinding = RvItemSquareLinearApkBinding.inflate(inflater, this)

    /**
     * The icon string goes straight to loadImage, which replaces whatever image the recycled view
     * showed for its previous app.
     */
    fun setInfo(icon: String) {
        viewBinding.ivRvItemSquareLinearApk.loadImage(icon)
    }
}
