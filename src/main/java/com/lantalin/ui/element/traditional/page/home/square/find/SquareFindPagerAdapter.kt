package com.lantalin.ui.element.traditional.page.home.square.find

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.page.home.square.follow.SquareFollowFrag
import com.lantalin.ui.element.traditional.page.home.square.recommend.SquareRecommendFrag
import com.lantalin.ui.element.traditional.page.home.square.recommend.SquareTopicFrag

/** The square's pages: the recommend page first, the follow page, then one page per topic tab, each listing what [extraData] (the search words) finds. */
class SquareFindPagerAdapter(
    fragment: Fragment,
    private val tabs: List<KeyValue>,
    private val extraData: String,
) : FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size + 2

    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> SquareRecommendFrag.newInstance(extraData)
            1 -> SquareFollowFrag.newInstance(extraData)
            else -> SquareTopicFrag.newInstance(tabs[position - 2], extraData)
        }
}
