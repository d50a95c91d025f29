/*
 * Supplies the manager home pages by keeping one factory per enabled verify section, in apk,
 * report, square order. Each createFragment call builds a new fragment that gets the same
 * ManagerHomeArgs as its arguments.
 */
package com.lantalin.ui.element.traditional.page.manager.home

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.base.BaseFragmentPagerAdapter
import com.lantalin.ui.element.traditional.page.manager.verify.apk.ManagerVerifyApkFrag
import com.lantalin.ui.element.traditional.page.manager.verify.report.ManagerVerifyReportFrag
import com.lantalin.ui.element.traditional.page.manager.verify.square.ManagerVerifySquareFrag
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs

class ManagerHomePagerAdapter(
    fragment: Fragment,
    private val args: ManagerHomeArgs
) : BaseFragmentPagerAdapter(fragment) {
    /**
     * The list is built once, at construction. If all three flags are false it is empty and
     * getCount returns 0.
     */
    private val tabFactories = mutableListOf<() -> Fragment>().apply {
        if (args.showVerifyApk) add { ManagerVerifyApkFrag() }
        if (args.showVerifyReport) add { ManagerVerifyReportFrag() }
        if (args.showVerifySquare) add { ManagerVerifySquareFrag() }
    }

    override fun createFragment(position: Int): Fragment {
        return tabFactories[position].invoke().apply {
            // The arguments go under the Mavericks argument key so the child page's args()
            // delegate can read ManagerHomeArgs.
            arguments = bundleOf("mavericks:arg" to args)
        }
    }

    override fun getCount(): Int {
        return tabFactories.size
    }
}
