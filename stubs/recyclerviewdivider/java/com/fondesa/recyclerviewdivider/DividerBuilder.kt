// Stands in for com.fondesa:recycler-view-divider 3.x, which no registry here serves: only what the app calls.
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.util.TypedValue

/** Sets up a divider; this stand-in draws only empty space ([asSpace]) of a [size]. */
class DividerBuilder internal constructor(private val context: Context) {
    private var sizePx = 0

    fun asSpace(): DividerBuilder = this

    /** The divider's thickness: [size] in [sizeUnit], a TypedValue.COMPLEX_UNIT_* unit. */
    fun size(size: Int, sizeUnit: Int = TypedValue.COMPLEX_UNIT_PX): DividerBuilder = apply {
        sizePx = TypedValue.applyDimension(sizeUnit, size.toFloat(), context.resources.displayMetrics).toInt()
    }

    fun build(): BaseDividerItemDecoration = SpaceDividerItemDecoration(sizePx)
}
