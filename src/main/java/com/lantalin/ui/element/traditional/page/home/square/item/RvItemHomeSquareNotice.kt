/*
 * Shows the square notice's title as one row. setNotice writes only the title, and setClick binds
 * the whole row.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import app.square.model.SquareNoticeInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeSquareNoticeBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** The notice above the square feed: its title. */
class RvItemHomeSquareNotice(context: Context) : BaseRvItemConstraintLayout<RvItemHomeSquareNoticeBinding>(context) {
    override val viewBinding = RvItemHomeSquareNoticeBinding.inflate(inflater, this)

    fun setNotice(notice: SquareNoticeInfo) {
        // Only the title is shown; the notice's other fields are not read.
        viewBinding.tvRvItemHomeSquareNoticeNotice.text = notice.title
    }

    /**
     * Goes through the bindClick extension on the row itself rather than calling
     * setOnClickListener directly.
     */
    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
