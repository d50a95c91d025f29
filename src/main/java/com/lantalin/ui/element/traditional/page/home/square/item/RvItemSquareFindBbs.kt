/*
 * Shows an app's name as one row of the find list, with a whole-row click bound through bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareFindBbsBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** An app's community in the square's find list. */
class RvItemSquareFindBbs(context: Context) : BaseRvItemConstraintLayout<RvItemSquareFindBbsBinding>(context) {

    override val viewBinding: RvItemSquareFindBbsBinding = RvItemSquareFindBbsBinding.inflate(inflater, this)

    fun setInfo(info: SimpleApkInfo2) {
        // Only the name is read from the app info.
        viewBinding.tvRvItemSquareFindBbs.text = info.name
    }

    fun setClick(click: View.OnClickListener?) {
        // Goes through bindClick on the row itself; null is passed straight on to it.
        bindClick(click)
    }
}
