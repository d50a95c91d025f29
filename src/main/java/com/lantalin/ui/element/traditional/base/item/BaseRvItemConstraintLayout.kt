package com.lantalin.ui.element.traditional.base.item

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

/** A list item view that inflates its layout (a `<merge>`) into itself through its view binding. */
abstract class BaseRvItemConstraintLayout<VB>(context: Context) : ConstraintLayout(context) {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    abstract val viewBinding: VB
}
