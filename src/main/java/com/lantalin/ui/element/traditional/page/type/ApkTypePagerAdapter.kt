/*
 * Supplies the two pages of the category ViewPager. Each page is a new ApkTypeListFrag whose
 * Mavericks argument bundle wraps this screen's ApkTypeArgs together with a boolean flag.
 */
package com.lantalin.ui.element.traditional.page.type

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.base.BaseFragmentPagerAdapter
import com.lantalin.ui.element.traditional.page.type.list.ApkTypeListFrag
import com.lantalin.ui.holder.impl.type.ApkTypeArgs
import com.lantalin.ui.holder.impl.type.list.ApkTypeListArgs

/**
 * apk 分类适配器
 */
@StabilityInferred(parameters = 0)
internal class ApkTypePagerAdapter(
    fragment: Fragment,
    private val args: ApkTypeArgs
) : BaseFragmentPagerAdapter(fragment) {

    override fun getCount(): Int {
        // The count is fixed at two and must stay in line with the position check in
        // createFragment.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return ApkTypeListFrag().apply {
            // The flag is true only for position 0, so the two pages differ just by that boolean.
            arguments = bundleOf(
                "mavericks:arg" to ApkTypeListArgs(
                    this@ApkTypePagerAdapter.args,
                    position == 0
                )
            )
        }
    }
}
