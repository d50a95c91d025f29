/*
 * Runs the store home screen: a view pager with a linked tab strip, and a search bar that shows
 * the current store area. The tab index and the area live in HomeStoreViewModel state.
 * Subscriptions draw that state onto the views. Page swipes, the area dialog and the button taps
 * write back through the view model, so the views never hold the tab or area on their own.
 */
package com.lantalin.ui.element.traditional.page.home.store

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.fragmentViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentHomeStoreBinding
import com.lantalin.ui.element.traditional.databinding.IncludeStoreSearchBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.holder.impl.manage.record.ManageRecordArgs
import com.lantalin.ui.holder.impl.store.HomeStoreState
import com.lantalin.ui.holder.impl.store.HomeStoreViewModel
import kotlinx.coroutines.launch
import router.ManageRecordNavigator
import router.StoreAreaNavigator
import storearea.StoreAreaIcons

class HomeStoreFragment : BaseBindingFrag<FragmentHomeStoreBinding>() {

    override val layoutId = R.layout.fragment_home_store
    override val viewBinding by FragmentViewBindingDelegate(FragmentHomeStoreBinding::class.java, this)
    private val searchBinding by FragmentViewBindingDelegate(IncludeStoreSearchBinding::class.java, this)
    private val viewModel: HomeStoreViewModel by fragmentViewModel()

    /**
     * Built on first use. It takes the view model's updateArea as its callback, so a pick in the
     * dialog goes into state instead of changing the views directly.
     */
    private val areaSelectDialog: StoreAreaSelectDialog by lazy {
        StoreAreaSelectDialog(context = this, updateArea = viewModel::updateArea)
    }

    /**
     * Left empty because every view update comes from the onEach subscriptions set up in
     * onViewCreated.
     */
    override fun invalidate() {}

    override val contentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate instead of with the view, so the dialog's highlighted area
        // follows state for the life of the fragment. uniqueOnly stops an area that was already
        // delivered from being sent again.
        collectOn(viewModel, HomeStoreState::curArea, uniqueOnly()) {
            areaSelectDialog.selectArea(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moves both the tab strip and the pager to the stored tab without animation. This also
        // runs after a swipe, because onPageSelected writes that index back into state.
        viewModel.onEach(HomeStoreState::curTab) { i ->
            viewBinding.tlHomeStore.setCurrentItem(i, false, false)
            viewBinding.vpHomeStore.setCurrentItem(i, false)
        }
        viewModel.onEach(HomeStoreState::curArea) { storeArea ->
            searchBinding.ivStoreAreaIcon.loadImage(StoreAreaIcons.iconRes(storeArea))
            searchBinding.tvStoreAreaShort.text = StoreAreaIcons.shortName(storeArea)
        }
        viewBinding.btnHomeStoreRecord.bindClick {
            ManageRecordNavigator.navigate(ManageRecordArgs.Dload)
        }
        searchBinding.btnStoreSearchInput.bindClick {
            lifecycleScope.launch {
                // awaitState suspends for the latest state, so the search screen opens with the
                // area that is current when the tap happens.
                val storeArea = viewModel.awaitState().curArea
                StoreAreaNavigator.show(storeArea = storeArea)
            }
        }
        searchBinding.bgStoreSearchArea.bindClick {
            // The dialog is anchored to the whole search background, not to the area button that
            // was tapped.
            areaSelectDialog.showSearch(anchor = searchBinding.bgStoreSearch)
        }
        viewBinding.vpHomeStore.adapter = HomeStoreAdapter(fragment = this)
        viewBinding.vpHomeStore.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each page change goes to the view model, so curTab stays the one source that the
                // subscription above draws from.
                viewModel.setCurTab(position)
            }
        })
        // Links the tab strip to the pager. It is installed after the adapter is set.
        ViewPager1Delegate.install(viewBinding.vpHomeStore, viewBinding.tlHomeStore)
    }
    private val storeTitle = "商店"

}
