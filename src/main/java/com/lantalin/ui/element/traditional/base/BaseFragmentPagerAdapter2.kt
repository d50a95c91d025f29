package com.lantalin.ui.element.traditional.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2 as child fragments of [fragment]. */
abstract class BaseFragmentPagerAdapter2(fragment: Fragment) : FragmentStateAdapter(fragment)
