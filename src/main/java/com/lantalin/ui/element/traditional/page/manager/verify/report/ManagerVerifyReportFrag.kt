/*
 * Hosts a pager of report lists with two tab buttons kept in step with a `selectedTab` value in
 * the view model. Page swipes and button taps both call `selectTab`, and `invalidate` redraws the
 * buttons from that state. Tab 0 is the wait list and tab 1 is the record list. The second tab and
 * the tab row exist only when the `recordFlavor` argument is true.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.report

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragManagerVerifyReportBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.holder.impl.manager.verify.report.ManagerVerifyReportVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ManagerVerifyReportFrag :
    BaseBindingFrag<FragManagerVerifyReportBinding>() {

    private val viewModel: ManagerVerifyReportVM by fragmentViewModel()
    override val layoutId: Int = R.layout.frag_manager_verify_report
    override val viewBinding: FragManagerVerifyReportBinding by FragmentViewBindingDelegate(
        FragManagerVerifyReportBinding::class.java,
        this
    )
    private val args: ManagerHomeArgs by args()

    override fun invalidate() {
        // The button of the selected tab is disabled and the other is enabled. For example,
        // `selectedTab` = 1 leaves "wait" enabled and "record" disabled.
        withState(viewModel) { state ->
            viewBinding.btnManagerVerifyReportWait.isEnabled = state.selectedTab != 0
            viewBinding.btnManagerVerifyReportRecord.isEnabled = state.selectedTab != 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restore the selected page once the state is available
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            // `setCurrentItem(…, false)` jumps to the saved page without animation.
            val state = viewModel.awaitState()
            viewBinding.vpManagerVerifyReport.setCurrentItem(state.selectedTab, false)
        }
        // The page count follows `recordFlavor`, so with false the pager holds only the wait list.
        viewBinding.vpManagerVerifyReport.adapter = ManagerVerifyReportPagerAdapter(this, args.recordFlavor)
        // The tab row is hidden when there is only one page to choose.
        viewBinding.flowManagerVerifyReportTab.isVisible = args.recordFlavor
        // Swipes go to the view model, so `selectedTab` and the buttons follow the visible page.
        viewBinding.vpManagerVerifyReport.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.selectTab(position)
            }
        })

        viewBinding.btnManagerVerifyReportWait.bindTabClick(0)
        viewBinding.btnManagerVerifyReportRecord.bindTabClick(1)
    }

    /**
     * A tap records the tab first, then scrolls with animation. The page listener may then report
     * the same position again, which leaves the state unchanged.
     */
    private fun View.bindTabClick(position: Int) {
        bindClick {
            viewModel.selectTab(position)
            viewBinding.vpManagerVerifyReport.setCurrentItem(position, true)
        }
    }

}
