/*
 * Shows the apk verify screen as a pager with a wait page and an optional record page, and keeps
 * the selected tab in ManagerVerifyApkVM. Swipes and button taps both call changeTab. invalidate
 * disables the button of the current tab.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.apk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragManagerVerifyApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs
import com.lantalin.ui.holder.impl.manager.verify.apk.ManagerVerifyApkVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManagerVerifyApkFrag : BaseBindingFrag<FragManagerVerifyApkBinding>() {
    override val layoutId: Int = R.layout.frag_manager_verify_apk

    private val args: ManagerHomeArgs by args()

    override val viewBinding: FragManagerVerifyApkBinding by
        FragmentViewBindingDelegate(FragManagerVerifyApkBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs in the view lifecycle scope, so it is cancelled with the view. It reads the
        // tab index from the view model state and jumps there without animation.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewBinding.vpManagerVerifyApk.setCurrentItem(viewModel.awaitState().tabIndex, false)
        }
        viewBinding.vpManagerVerifyApk.adapter = ManagerVerifyApkPagerAdapter(this, args.showVerifyApkRecord)
        // The wait and record buttons show only when there is a second page to switch to.
        viewBinding.flowManagerVerifyApkTab.visibility = if (args.showVerifyApkRecord) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.vpManagerVerifyApk.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.changeTab(position)
            }
        })
        // Indexes 0 and 1 match ManagerVerifyApkPagerAdapter, which puts the wait page at 0 and
        // the record page at 1.
        viewBinding.btnManagerVerifyApkWait.bindTabClick(0)
        viewBinding.btnManagerVerifyApkRecord.bindTabClick(1)
    }

    /**
     * Disables the button of the tab already shown. For tabIndex 1, the wait button is enabled and
     * the record button disabled.
     */
    override fun invalidate() = withState(viewModel) { state ->
        viewBinding.btnManagerVerifyApkWait.isEnabled = state.tabIndex != 0
        viewBinding.btnManagerVerifyApkRecord.isEnabled = state.tabIndex != 1
    }

    override fun getLoadingView(): View? = null

    /**
     * ViewModel
     */
    private val viewModel: ManagerVerifyApkVM by fragmentViewModel()

    /**
     * 绑定Tab点击事件
     * @param index Int
     */
    private fun View.bindTabClick(index: Int) {
        bindClick {
            // The view model is updated directly before the animated scroll, which then also
            // reports the same index through onPageSelected.
            viewModel.changeTab(index)
            viewBinding.vpManagerVerifyApk.setCurrentItem(index, true)
        }
    }
}
