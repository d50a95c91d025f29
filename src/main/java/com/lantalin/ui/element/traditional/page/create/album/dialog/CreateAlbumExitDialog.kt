/*
 * Confirmation popup built in code: a message, a cancel button that only closes it, and a discard
 * button that closes it and then runs the callback.
 */
package com.lantalin.ui.element.traditional.page.create.album.dialog

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.R
import com.lxj.xpopup.core.BasePopupView

/** Asked when leaving the album editor with unsaved changes: stay, or discard them ([onDiscard]). */
class CreateAlbumExitDialog(
    fragment: Fragment,
    private val onDiscard: () -> Unit,
) : BasePopupView(fragment.requireContext()) {

    override fun initPopupContent() {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.string_create_album_exit_msg) })
            addView(Button(context).apply {
                id = R.id.btnCreateAlbumExitCancel
                setText(R.string.string_common_cancel)
                // Cancel closes the popup without calling onDiscard.
                setOnClickListener { dismiss() }
            })
            addView(Button(context).apply {
                id = R.id.btnCreateAlbumExitDiscard
                setText(R.string.string_create_album_exit_discard)
                // dismissWith runs onDiscard after the dismiss, so the discard action happens once
                // the popup has closed.
                setOnClickListener { dismissWith { onDiscard() } }
            })
        })
    }

    /** Shows the dialog. */
    fun q0() {
        show()
    }
}
