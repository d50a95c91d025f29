package com.lantalin.ui.element.traditional.rv.status.staggered

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyModel

/** Base of the status models of staggered grids: their item takes the whole row. */
abstract class BaseStaggeredModel<V : View> : EpoxyModel<V>() {
    fun bindView(view: V) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            ?: StaggeredGridLayoutManager.LayoutParams(
                view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ).also { view.layoutParams = it }
        params.isFullSpan = true
    }
}
