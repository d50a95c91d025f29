// Stands in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/** A popup whose content, the layout [getImplLayoutId], sits in the middle of the window. */
abstract class CenterPopupView(context: Context) : BasePopupView(context) {
    private var implView: View? = null

    protected abstract fun getImplLayoutId(): Int

    /** The inflated content layout. */
    val popupImplView: View get() = checkNotNull(implView) { "not shown yet" }

    override fun initPopupContent() {
        val view = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        addView(view, FrameLayout.LayoutParams(view.layoutParams.width, view.layoutParams.height, Gravity.CENTER))
        view.isClickable = true
        implView = view
    }
}
