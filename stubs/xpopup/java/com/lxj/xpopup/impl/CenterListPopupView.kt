// Stands in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener

/** A centred list: an optional title and one row per item; a click dismisses it and reports the row. */
class CenterListPopupView(
    context: Context,
    private val title: CharSequence?,
    private val data: Array<String>,
    private val selectListener: OnSelectListener?,
) : BasePopupView(context) {

    override fun initPopupContent() {
        val box = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; isClickable = true }
        if (!title.isNullOrEmpty()) box.addView(TextView(context).apply { text = title })
        data.forEachIndexed { position, item ->
            box.addView(TextView(context).apply {
                text = item
                setOnClickListener { dismiss(); selectListener?.onSelect(position, item) }
            })
        }
        addView(box, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
