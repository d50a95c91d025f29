/*
 * A row for one auto-join level: the number as text and a check image that is on when it is the
 * group's current level. Setting the image is all setIsChecked does, so the checked state itself
 * lives in the caller.
 */
package com.lantalin.ui.element.traditional.page.chat.group.join.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGroupAutoJoinBinding

/** A user level from which joining the group is automatic. */
class RvItemGroupAutoJoin(context: Context) : BaseRvItemConstraintLayout<RvItemGroupAutoJoinBinding>(context) {
    override val viewBinding = RvItemGroupAutoJoinBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        // The listener is set on the row itself, not on a child, so a tap anywhere on the row runs
        // it.
        setOnClickListener(listener)
    }

    fun setIsChecked(isChecked: Boolean) {
        viewBinding.ivRvItemGroupAutoJoinCheck.setImageResource(
            if (isChecked) R.drawable.ic_common_check_true else R.drawable.ic_common_check_false
        )
    }

    fun setLevel(level: Int) {
        viewBinding.tvRvItemGroupAutoJoinLevel.text = level.toString()
    }
}
