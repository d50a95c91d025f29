// Stands in for angcyo DslTabLayout's ViewPager1Delegate, which no registry serves: only what the app calls.
package com.angcyo.tablayout.delegate

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout

/**
 * Links a ViewPager and a tab layout: a swipe selects the tab, a tab click turns the page (smoothly
 * unless [forceSmoothScroll] is false).
 */
object ViewPager1Delegate {
    @JvmStatic
    @JvmOverloads
    fun install(viewPager: ViewPager, dslTabLayout: DslTabLayout?, forceSmoothScroll: Boolean? = null) {
        dslTabLayout ?: return
        dslTabLayout.setCurrentItem(viewPager.currentItem, notify = false)
        dslTabLayout.onTabSelected = { index, _ -> viewPager.setCurrentItem(index, forceSmoothScroll != false) }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                dslTabLayout.setCurrentItem(position, notify = false)
            }
        })
    }
}
