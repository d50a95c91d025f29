// Stands in for com.fondesa:recycler-view-divider 3.x, which no registry here serves: only what the app calls.
package com.fondesa.recyclerviewdivider

import androidx.recyclerview.widget.RecyclerView

/** A divider decoration; [addTo] puts it on a list once. */
abstract class BaseDividerItemDecoration : RecyclerView.ItemDecoration() {
    fun addTo(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
        recyclerView.addItemDecoration(this)
    }
}
