/*
 * Popup base whose binding exists only after BasePopup reports, through onViewCreated, that the
 * content view for the layout set in the constructor has been created.
 */
package com.lantalin.ui.element.traditional.base.dialog

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import razerdp.basepopup.BasePopupWindow

/** A BasePopup window showing the layout [layoutId], read through the binding [bindView] makes of it. */
abstract class BaseDialog<VB : Any> : BasePopupWindow {
    private var binding: VB? = null

    constructor(fragment: Fragment, @LayoutRes layoutId: Int) : super(fragment) {
        setContentView(layoutId)
    }

    constructor(activity: FragmentActivity, @LayoutRes layoutId: Int) : super(activity) {
        setContentView(layoutId)
    }

    abstract fun bindView(view: View): VB

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = bindView(contentView)
    }

    /**
     * Throws IllegalStateException when called before onViewCreated has bound the content view.
     */
    fun requireBinding(): VB = checkNotNull(binding) { "no content view yet" }
}
