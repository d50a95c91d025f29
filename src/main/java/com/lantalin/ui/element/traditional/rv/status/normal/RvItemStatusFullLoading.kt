/*
 * An item for the loading page that fills a list. It is open so the staggered-grid variant can
 * extend it.
 */
package com.lantalin.ui.element.traditional.rv.status.normal

import android.content.Context
import androidx.core.view.isVisible
import com.airbnb.epoxy.VisibilityState
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemStatusFullLoadingBinding

/** The loading page that fills the list; its spinner runs only while it is on screen. */
open class RvItemStatusFullLoading(context: Context) : BaseRvItemConstraintLayout<RvItemStatusFullLoadingBinding>(context) {
    override val viewBinding = RvItemStatusFullLoadingBinding.inflate(inflater, this)

    /**
     * Takes Epoxy VisibilityState values. VISIBLE shows the progress bar and INVISIBLE hides it;
     * any other value leaves it as it is.
     */
    fun onVisibilityStateChanged(visibilityState: Int) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> viewBinding.pbRvItemStatusFullLoading.isVisible = true
            VisibilityState.INVISIBLE -> viewBinding.pbRvItemStatusFullLoading.isVisible = false
        }
    }
}
