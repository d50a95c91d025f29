/*
 * Shows a linked group as a row. The join button's label is set once when the view is made,
 * setInfo fills in the group name, and setBtnClick wires the button.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.lantalin.data.entity.posts.detail.GaltaFenGroupInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenGroupBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** The group a post links to: its name and a button to join it. */
class RvItemGaltaFenGroup(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenGroupBinding>(context) {
    override val viewBinding = RvItemGaltaFenGroupBinding.inflate(inflater, this)

    init {
        // The label is set in init, before any data is bound.
        viewBinding.btnRvItemGaltaFenGroupBtn.setText(R.string.string_rv_item_galta_fen_group_btn)
    }

    fun setInfo(info: GaltaFenGroupInfo) {
        viewBinding.tvRvItemGaltaFenGroupName.text = info.groupName
    }

    /**
     * Only the button takes the listener, not the whole row.
     */
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemGaltaFenGroupBtn.bindClick(listener)
    }
}
