/*
 * Single-choice dialog: the rows come from the duration list, the selected field decides which one
 * is checked, and confirm passes that value on.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.user.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.dialog.BaseCenterDialog
import com.lantalin.ui.element.traditional.databinding.DialogManageUserSelectBinding

/** Picks how many days a ban lasts; confirming hands the days to [onDuration]. */
@SuppressLint("ViewConstructor")
class ManageUserDurationDialog(
    fragment: Fragment,
    private val onDuration: (Int) -> Unit,
) : BaseCenterDialog<DialogManageUserSelectBinding>(fragment) {

    override val contentResId: Int = R.layout.dialog_manage_user_select

    override fun createBinding(view: View): DialogManageUserSelectBinding = DialogManageUserSelectBinding.bind(view)

    /**
     * Each pair is a day count and its label; the day count is also the row's model id.
     */
    private val durations = listOf(
        1 to R.string.string_manage_user_duration_day,
        7 to R.string.string_manage_user_duration_week,
        30 to R.string.string_manage_user_duration_month,
    )

    /**
     * Defaults to the first entry, 1, so confirm always has a value even if no row was tapped.
     */
    private var selected = durations.first().first

    override fun onCreate() {
        super.onCreate()
        viewBinding.rvDialogManageUserSelect.withModels {
            durations.forEach { (days, title) ->
                DialogManageUserSelectModel()
                    .id(days.toLong())
                    .setInfo(title)
                    .setChecked(days == selected)
                    .setClickListener { _, _, _, _ ->
                        selected = days
                        // The rebuild moves the check mark to the tapped row; tapping 7 then 30
                        // leaves 30 selected.
                        requestModelBuild()
                    }
                    .addTo(this)
            }
        }
        viewBinding.btnDialogManageUserSelectConfirm.setOnClickListener {
            // The dialog closes before the callback runs, and unlike the delete dialog there is no
            // empty case that blocks confirming.
            dismiss()
            onDuration(selected)
        }
    }
}
