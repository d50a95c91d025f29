/*
 * Lists the store's paged categories for the current area, each as a group model with a nested row
 * of its apps. The area comes from the parent's HomeStoreViewModel and goes to this page's view
 * model on each change. The "more" button asks the view model to load the rest of a category into
 * moreApps, keyed by category id. The next rebuild then uses that list instead of the category's
 * own apps. apkModel builds every app in a row, and a click on an app opens its detail.
 */
package com.lantalin.ui.element.traditional.page.home.store.recommend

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
import com.lantalin.ui.holder.impl.store.recommend.StoreRecommendState
import com.lantalin.ui.holder.impl.store.recommend.StoreRecommendVM
import models.StoreRecommendApkModel
import models.StoreRecommendGroupModel
import paging.PagingData
import router.ApkDetailRouter
import store.StoreApkInfo
import store.StoreCategoryInfo

/** The store's recommended categories of the current area, each a row of its apps with "more". */
class StoreRecommendFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, StoreRecommendVM, StoreRecommendState, StoreCategoryInfo>() {

    override val viewModel: StoreRecommendVM by fragmentViewModel()
    private val storeViewModel: HomeStoreViewModel by parentFragmentViewModel()
    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onEach runs with the current area first and then on each change of the shared store
        // state.
        storeViewModel.onEach(HomeStoreState::curArea) { viewModel.setArea(it) }
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: StoreRecommendState,
        pagingData: PagingData<StoreCategoryInfo>
    ) {
        pagingData.items.forEach { category ->
            // Once "more" was asked, the row shows the category's apps loaded by it.
            val apps = uiState.moreApps[category.categoryId]?.items ?: category.apps
            resultList += StoreRecommendGroupModel()
                .setSummary(category.categoryId)
                .setTitle(category.title)
                .setCategoryId(category.categoryId)
                .setModels(apps.map(::apkModel))
                .setMoreClickListener { model, _, _, _ -> viewModel.loadMore(model.categoryId) }
        }
        // The paging models follow the categories, after all rows.
        resultList.addPagingModels(pagingData, viewModel)
    }

    /**
     * Every app in every row is built here the same way, keyed by its app id, and a click opens
     * its detail with the id and label.
     */
    private fun apkModel(info: StoreApkInfo): EpoxyModel<*> = StoreRecommendApkModel()
        .setSummary(info.apkId)
        .setApkId(info.apkId)
        .setIcon(info.icon)
        .setCover(info.cover)
        .setLabel(info.label)
        .setTags(info.tags)
        .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(info.apkId, info.label, null, null) }
}
