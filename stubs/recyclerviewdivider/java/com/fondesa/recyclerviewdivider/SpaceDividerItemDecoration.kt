// Stands in for com.fondesa:recycler-view-divider 3.x, which no registry here serves: only what the app calls.
package com.fondesa.recyclerviewdivider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Empty space of [sizePx] after each item but the last, along the list (and across a grid's columns). */
internal class SpaceDividerItemDecoration(private val sizePx: Int) : BaseDividerItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = position == state.itemCount - 1
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                if ((position + 1) % lm.spanCount != 0) outRect.right = sizePx
                outRect.bottom = sizePx
            }
            is LinearLayoutManager -> if (!last) {
                if (lm.orientation == RecyclerView.HORIZONTAL) outRect.right = sizePx else outRect.bottom = sizePx
            }
            else -> if (!last) outRect.bottom = sizePx
        }
    }
}
