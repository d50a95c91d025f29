package com.lantalin.ui.element.traditional.page.dialog.share.send_im

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.lantalin.ui.element.traditional.R
import com.lxj.xpopup.core.BasePopupView

/** Tells that a share was sent; a tap opens the chat it went to ([onOpen]). */
class SendShareToImSuccessDialog(
    fragment: Fragment,
    private val onOpen: () -> Unit,
) : BasePopupView(fragment.requireContext()) {

    private var session: Session? = null

    fun setSession(session: Session): SendShareToImSuccessDialog = apply { this.session = session }

    override fun initPopupContent() {
        addView(TextView(context).apply {
            setText(R.string.string_rv_item_share_to_im_share)
            setOnClickListener {
                dismiss()
                onOpen()
            }
        })
    }

    /** Shows the popup; [anchor] is the view it belongs to. */
    fun showAt(anchor: View) {
        show()
    }
}
