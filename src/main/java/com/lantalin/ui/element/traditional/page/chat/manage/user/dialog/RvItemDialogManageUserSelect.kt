/*
 * A dialog option row: a label from a string resource, a check image chosen by a boolean, and a
 * click on the whole row.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.user.dialog

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemDialogManageUserSelectBinding

/** An option in the manage-user dialog. */
class RvItemDialogManageUserSelect(context: Context) : BaseRvItemConstraintLayout<RvItemDialogManageUserSelectBinding>(context) {
    override val viewBinding = RvItemDialogManageUserSelectBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /**
     * Only swaps between the true and false check drawables; the row keeps no selection itself.
     */
    fun setChecked(checked: Boolean) {
        viewBinding.ivRvItemDialogManageUserSelect.setImageResource(
            if (checked) R.drawable.ic_common_check_true else R.drawable.ic_common_check_false
        )
    }

    /**
     * Takes a resource id, which setText resolves into the text.
     */
    fun setInfo(@StringRes info: Int) {
        viewBinding.tvRvItemDialogManageUserSelect.setText(info)
    }
}
