package com.lantalin.ui.element.traditional.base.dialog

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.CenterPopupView

/**
 * A popup in the middle of the window showing the layout [contentResId], read through
 * [viewBinding] (made by [createBinding] on first use, from [onCreate] on).
 */
abstract class BaseCenterDialog<VB : Any>(fragment: Fragment) : CenterPopupView(fragment.requireContext()) {

    @get:LayoutRes
    protected abstract val contentResId: Int

    protected abstract fun createBinding(view: View): VB

    val viewBinding: VB by lazy { createBinding(popupImplView) }

    final override fun getImplLayoutId(): Int = contentResId
}
