/*
 * Builds the manager home tab screen from ManagerHomeArgs. It sets the title and attaches a pager
 * adapter built from the same arguments. It hides each tab whose flag is off, then links the pager
 * to the tab layout.
 */
package com.lantalin.ui.element.traditional.page.manager.home

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.args
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragManagerHomeBinding
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs

class ManagerHomeFrag : BaseBindingFrag<FragManagerHomeBinding>() {
    override val layoutId: Int = R.layout.frag_manager_home

    override val viewBinding: FragManagerHomeBinding by
        FragmentViewBindingDelegate(FragManagerHomeBinding::class.java, this)

    private val args: ManagerHomeArgs by args()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvCommonTopBarTitle.setText(R.string.string_manager_home_title)
        // The adapter and the tab visibility read the same three flags in the same apk, report,
        // square order. For example, with only showVerifyReport and showVerifySquare true, the
        // pager holds report at position 0 and square at 1.
        viewBinding.vpManagerHome.adapter = ManagerHomePagerAdapter(this, args)
        viewBinding.tabManagerHomeVerifyApk.visibility = if (args.showVerifyApk) View.VISIBLE else View.GONE
        viewBinding.tabManagerHomeVerifyReport.visibility = if (args.showVerifyReport) View.VISIBLE else View.GONE
        viewBinding.tabManagerHomeVerifySquare.visibility = if (args.showVerifySquare) View.VISIBLE else View.GONE
        ViewPager1Delegate.install(viewBinding.vpManagerHome, viewBinding.tlManagerHome)
    }

    /**
     * Left empty because this screen draws nothing from Mavericks state; everything comes from the
     * arguments read in onViewCreated.
     */
    override fun invalidate() {
    }
}
