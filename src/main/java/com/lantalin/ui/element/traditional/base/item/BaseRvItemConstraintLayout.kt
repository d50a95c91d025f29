package com.lantalin.ui.element.traditional.base.item

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

/** A RecyclerView item view built in code: a ConstraintLayout that inflates its layout into itself. */
abstract class BaseRvItemConstraintLayout<VB : Any>(context: Context) : ConstraintLayout(context) {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    abstract val viewBinding: VB
}
