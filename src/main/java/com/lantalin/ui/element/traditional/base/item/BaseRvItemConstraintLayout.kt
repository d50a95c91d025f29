package com.lantalin.ui.element.traditional.base.item

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

/** A RecyclerView item view that inflates its [viewBinding] into itself. */
abstract class BaseRvItemConstraintLayout<VB>(context: Context) : ConstraintLayout(context) {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    abstract val viewBinding: VB
}
