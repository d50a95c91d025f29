/*
 * Multi-select dialog: a nested list is rebuilt from the type list and the selected set after each
 * tap, and the confirm button passes the chosen codes on.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.user.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.dialog.BaseCenterDialog
import com.lantalin.ui.element.traditional.databinding.DialogManageUserSelectBinding

/** Picks which kinds of the user's posts to delete; confirming hands the chosen types to [onDelete]. */
@SuppressLint("ViewConstructor")
class ManageUserDeleteDialog(
    fragment: Fragment,
    private val onDelete: (List<Int>) -> Unit,
) : BaseCenterDialog<DialogManageUserSelectBinding>(fragment) {

    override val contentResId: Int = R.layout.dialog_manage_user_select

    override fun createBinding(view: View): DialogManageUserSelectBinding = DialogManageUserSelectBinding.bind(view)

    /**
     * Each type code is paired with its label resource; this order is also the order of the list
     * handed to onDelete.
     */
    private val types = listOf(
        1 to R.string.string_manage_user_delete_posts,
        2 to R.string.string_manage_user_delete_replies,
    )

    /**
     * Starts empty, so confirm does nothing until at least one row is tapped.
     */
    private val selected = mutableSetOf<Int>()

    override fun onCreate() {
        super.onCreate()
        viewBinding.rvDialogManageUserSelect.withModels {
            // The type code is the model id, which keeps each row's identity across rebuilds. A
            // tap removes the code if present and adds it otherwise, e.g. tapping the second row
            // twice goes {} to {2} to {}.
            types.forEach { (type, title) ->
                DialogManageUserSelectModel()
                    .id(type.toLong())
                    .setInfo(title)
                    .setChecked(type in selected)
                    .setClickListener { _, _, _, _ ->
                        if (!selected.remove(type)) selected += type
                        // The rebuild redraws the check marks from selected.
                        requestModelBuild()
                    }
                    .addTo(this)
            }
        }
        viewBinding.btnDialogManageUserSelectConfirm.setOnClickListener {
            // Nothing chosen, nothing to delete.
            if (selected.isEmpty()) return@setOnClickListener
            dismiss()
            // The list follows the order of types, not the order of taps: tapping 2 then 1 gives
            // [1, 2].
            onDelete(types.map { it.first }.filter { it in selected })
        }
    }
}
