package com.lantalin.ui.element.traditional.ext

import android.view.View

/** Sets the view's click listener; null clears it and the view stops taking clicks. */
fun View.bindClick(listener: View.OnClickListener?) {
    setOnClickListener(listener)
    isClickable = listener != null
}

/** Runs [block] on each click of the view. */
fun View.bindClick(block: () -> Unit) {
    bindClick(View.OnClickListener { block() })
}
