package com.lantalin.ui.element.traditional.rv.status.normal

import android.content.Context
import androidx.core.view.isVisible
import com.airbnb.epoxy.VisibilityState
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemStatusLoadingBinding

/** The list's loading row; its spinner runs only while the row is on screen. */
class RvItemStatusLoading(context: Context) : BaseRvItemConstraintLayout<RvItemStatusLoadingBinding>(context) {
    override val viewBinding = RvItemStatusLoadingBinding.inflate(inflater, this)

    /** Whether the row stands for data loaded ahead of the user, as the model last set it. */
    var preloadData: Boolean = false
        private set

    fun setPreloadData(preloadData: Boolean) {
        this.preloadData = preloadData
    }

    fun onVisibilityStateChanged(visibilityState: Int) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> viewBinding.pbRvItemStatusLoading.isVisible = true
            VisibilityState.INVISIBLE -> viewBinding.pbRvItemStatusLoading.isVisible = false
        }
    }
}
