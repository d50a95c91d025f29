/*
 * Makes one GroupUserPlusList per GroupUserPlusListArgs, in list order, as the pager's pages.
 */
package com.lantalin.ui.element.traditional.page.chat.group.plus

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.base.BaseFragmentPagerAdapter
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusListArgs

/** The add-user page's tabs: one user list ([GroupUserPlusList]) per entry of [pageArgs]. */
class GroupPlusListPagerAdapter(
    fragment: Fragment,
    private val pageArgs: List<GroupUserPlusListArgs>,
) : BaseFragmentPagerAdapter(fragment) {

    /**
     * The args go under the "mavericks:arg" key, which Mavericks reads for args() and view model
     * creation. position must be below pageArgs.size.
     */
    override fun createFragment(position: Int): Fragment =
        GroupUserPlusList().apply { arguments = bundleOf("mavericks:arg" to pageArgs[position]) }

    override fun getCount(): Int = pageArgs.size
}
