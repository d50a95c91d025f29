// Stands in for angcyo DslTabLayout (com.angcyo.tablayout), which no registry serves: only what the app calls.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of tabs, its visible child views (a gone child is no tab): clicking a tab selects it, and
 * the selected tab has isSelected set. [onTabSelected] hears selections made with notify.
 */
open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var currentItemIndex: Int = 0
        private set

    /** Hears (index, fromUser) for each notified selection. */
    var onTabSelected: ((index: Int, fromUser: Boolean) -> Unit)? = null

    private val tabs: List<View> get() = (0 until childCount).map(::getChildAt).filter { it.visibility != View.GONE }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(tabs.indexOf(it), notify = true, fromUser = true) }
        refreshSelection()
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in tabs.indices) return
        val changed = index != currentItemIndex
        currentItemIndex = index
        refreshSelection()
        if (notify && changed) onTabSelected?.invoke(index, fromUser)
    }

    private fun refreshSelection() {
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == currentItemIndex }
    }
}
