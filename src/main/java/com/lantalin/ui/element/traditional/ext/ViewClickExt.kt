package com.lantalin.ui.element.traditional.ext

import android.view.View

/** Sets [listener] as this view's click listener; null clears it. */
fun View.click(listener: View.OnClickListener?) {
    setOnClickListener(listener)
}
