/*
 * An item that is only a tappable cell: setClick makes the whole item run the given function.
 */
package com.lantalin.ui.element.traditional.page.upload.prepare.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkUloadPreparePlusBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** The cell that adds an image to an app upload. */
class RvItemApkUloadPreparePlus(context: Context) : BaseRvItemConstraintLayout<RvItemApkUloadPreparePlusBinding>(context) {
    override val viewBinding = RvItemApkUloadPreparePlusBinding.inflate(inflater, this)

    fun setClick(click: (() -> Unit)?) {
        // A null function becomes a null listener for bindClick. Otherwise the tapped View is
        // ignored and the function is called with no arguments.
        bindClick(click?.let { View.OnClickListener { _ -> it() } })
    }
}
