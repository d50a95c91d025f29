package com.lantalin.ui.element.traditional.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages of a ViewPager as child fragments of [fragment]; each page is made by [createFragment]. */
@Suppress("DEPRECATION")
abstract class BaseFragmentPagerAdapter(fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    abstract fun createFragment(position: Int): Fragment

    final override fun getItem(position: Int): Fragment = createFragment(position)
}
