/*
 * Makes the pages of the store tab's pager: there are four, and each position maps to one
 * fragment. A new fragment is made on each call.
 */
package com.lantalin.ui.element.traditional.page.home.store

import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.base.BaseFragmentPagerAdapter
import com.lantalin.ui.element.traditional.page.home.store.rank.StoreGameRankFragment
import com.lantalin.ui.element.traditional.page.home.store.rank.StoreRankFragment
import com.lantalin.ui.element.traditional.page.home.store.rank.StoreReserveFragment
import com.lantalin.ui.element.traditional.page.home.store.recommend.StoreRecommendFragment

/** The store tab's pages, in the order of its tabs: recommended, ranking, reservations, game ranking. */
class HomeStoreAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {

    /**
     * This count must match the positions that createFragment handles.
     */
    override fun getCount(): Int = 4

    /**
     * Any position other than 0, 1 or 2 gives the game ranking, so position 3 and any position out
     * of range both get StoreGameRankFragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> StoreRecommendFragment()
        1 -> StoreRankFragment()
        2 -> StoreReserveFragment()
        else -> StoreGameRankFragment()
    }
}
