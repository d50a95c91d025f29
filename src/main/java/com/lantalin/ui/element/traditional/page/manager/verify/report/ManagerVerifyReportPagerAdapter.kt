/*
 * Provides the report pager's pages: each page is a new list fragment whose Mavericks argument
 * says whether it shows waiting or recorded reports.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.report

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.base.BaseFragmentPagerAdapter
import com.lantalin.ui.element.traditional.page.manager.verify.report.list.ManagerVerifyReportListFrag
import com.lantalin.ui.holder.impl.manager.verify.report.list.ManagerVerifyReportListArgs

@StabilityInferred(parameters = 0)
class ManagerVerifyReportPagerAdapter(
    fragment: Fragment,
    private val showRecord: Boolean
) : BaseFragmentPagerAdapter(fragment) {

    override fun getCount(): Int {
        // The wait page is always present; the record page is added only when `showRecord` is
        // true.
        return if (showRecord) 2 else 1
    }

    override fun createFragment(position: Int): Fragment {
        return ManagerVerifyReportListFrag().apply {
            // `"mavericks:arg"` is the key Mavericks `args()` reads. Position 0 gets `isWait =
            // true` and position 1 gets false.
            arguments = bundleOf("mavericks:arg" to ManagerVerifyReportListArgs(isWait = position == 0))
        }
    }

}
