/*
 * Shows the category page as a two-page ViewPager with a tab bar, titled from the args' tag. The
 * view model is shared at activity scope and initialised once in onCreate. Page swipes report
 * their position to it through selectPage. Its state's currentIndex is then collected back to move
 * the tab bar, so the tabs follow the view model's index rather than the pager directly.
 */
package com.lantalin.ui.element.traditional.page.type

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import apktype.ApkTypeVM
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragApkTypeBinding
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.holder.impl.type.ApkTypeArgs
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@StabilityInferred(parameters = 0)
class ApkTypeFrag : BaseBindingFrag<FragApkTypeBinding>() {

    override val layoutId = R.layout.frag_apk_type

    override val viewBinding: FragApkTypeBinding by FragmentViewBindingDelegate(FragApkTypeBinding::class.java, this)

    override val backButton: View
        get() = viewBinding.btnCommonTopBarBack

    /**
     * Scoped to the host activity, so its state outlives this fragment's view being destroyed and
     * recreated.
     */
    private val viewModel: ApkTypeVM by activityViewModel()

    private val args: ApkTypeArgs by args()

    /** The title of the page opened for all tags (the index's "more" row). */
    private val tabTitle = "分类-更多"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so a new view on the same fragment
        // instance does not initialise the data again.
        viewModel.initData()
    }

    /**
     * This is left empty because state is consumed through the stateFlow collection in
     * onViewCreated instead.
     */
    override fun invalidate() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null tag means the page was opened for all tags, so the fixed "more" title is shown.
        viewBinding.tvCommonTopBarTitle.text = args.tag ?: tabTitle
        viewBinding.vpApkType.also {
            it.adapter = ApkTypePagerAdapter(this@ApkTypeFrag, args)
            ViewPager1Delegate.install(it, viewBinding.tlApkType)
        }
        viewBinding.vpApkType.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A swipe only updates state, and the resulting index reaches the tab bar through
                // the collection below.
                viewModel.selectPage(position)
            }
        })
        // Keep the tab bar in sync with the selected index from the state
        viewModel.stateFlow.map {
            // Only the index is mapped out and deduplicated, so state changes in other fields
            // never re-set the tab bar.
            it.currentIndex
        }.distinctUntilChanged().onEach {
            viewBinding.tlApkType.setCurrentItem(it, false, false)
        }.collectIn(viewLifecycleOwner)
    }
}
