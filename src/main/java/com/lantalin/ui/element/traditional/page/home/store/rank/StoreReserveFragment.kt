/*
 * Lists the store's paged reservation ranking for the area picked on the store tab. The area comes
 * from the parent's HomeStoreViewModel and goes to this page's view model each time it changes.
 * Each app becomes a store app model with its own tags, and a click opens the app's detail. The
 * paging models come after the apps.
 */
package com.lantalin.ui.element.traditional.page.home.store.rank

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.holder.impl.store.HomeStoreState
import com.lantalin.ui.holder.impl.store.HomeStoreViewModel
import com.lantalin.ui.holder.impl.store.rank.StoreReserveState
import com.lantalin.ui.holder.impl.store.rank.StoreReserveVM
import models.StoreRecommendApkModel
import paging.PagingData
import router.ApkDetailRouter
import store.StoreReserveApkInfo

/** The store's reservation ranking of the current area. */
class StoreReserveFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, StoreReserveVM, StoreReserveState, StoreReserveApkInfo>() {

    override val viewModel: StoreReserveVM by fragmentViewModel()
    /**
     * This is the parent fragment's view model, shared with the other store pages, and it holds
     * curArea.
     */
    private val storeViewModel: HomeStoreViewModel by parentFragmentViewModel()
    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onEach runs with the current area first and then on each change, so the first load also
        // uses the parent's area.
        storeViewModel.onEach(HomeStoreState::curArea) { viewModel.setArea(it) }
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: StoreReserveState,
        pagingData: PagingData<StoreReserveApkInfo>
    ) {
        // One model per app, keyed by its app id through setSummary and setApkId.
        pagingData.items.forEach { info ->
            resultList += StoreRecommendApkModel()
                .setSummary(info.apkId)
                .setApkId(info.apkId)
                .setIcon(info.icon)
                .setCover(info.cover)
                .setLabel(info.label)
                .setTags(info.tags)
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(info.apkId, info.label, null, null) }
        }
        // The paging models are added after the apps, so they come last.
        resultList.addPagingModels(pagingData, viewModel)
    }
}
