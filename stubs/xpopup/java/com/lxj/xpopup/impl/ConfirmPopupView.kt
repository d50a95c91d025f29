// Stands in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/** A centred confirm dialog: title, content, and cancel/confirm buttons that dismiss it. */
class ConfirmPopupView(
    context: Context,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val cancelText: CharSequence?,
    private val confirmText: CharSequence?,
    private val onConfirm: OnConfirmListener?,
    private val onCancel: OnCancelListener?,
    private val hideCancel: Boolean,
) : BasePopupView(context) {

    lateinit var cancelButton: TextView
        private set
    lateinit var confirmButton: TextView
        private set

    /**
     * Builds plain, unstyled TextViews in code, so the buttons exist only after the first show;
     * XPopup's ConfirmPopupView is a CenterPopupView that inflates its own styled confirm layout.
     */
    override fun initPopupContent() {
        val box = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; isClickable = true }
        if (!title.isNullOrEmpty()) box.addView(TextView(context).apply { text = title })
        box.addView(TextView(context).apply { text = content })
        val buttons = LinearLayout(context)
        cancelButton = TextView(context).apply {
            text = cancelText ?: context.getString(android.R.string.cancel)
            visibility = if (hideCancel) GONE else VISIBLE
            setOnClickListener { dismiss(); onCancel?.onCancel() }
        }
        confirmButton = TextView(context).apply {
            text = confirmText ?: context.getString(android.R.string.ok)
            setOnClickListener { dismiss(); onConfirm?.onConfirm() }
        }
        buttons.addView(cancelButton)
        buttons.addView(confirmButton)
        box.addView(buttons)
        addView(box, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
