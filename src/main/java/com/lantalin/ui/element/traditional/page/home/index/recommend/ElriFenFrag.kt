package com.lantalin.ui.element.traditional.page.home.index.recommend

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RecommendActivityModel
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RecommendApkModel
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RecommendVideoModel
import elrifen.ElriFenUS
import elrifen.ElriFenVM
import homeindex.IndexRecommendItem
import paging.PagingData
import router.ApkDetailRouter

/** The home index tab: the recommended apps, videos and activities; a tap opens the app's page. */
class ElriFenFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, ElriFenVM, ElriFenUS, IndexRecommendItem>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ElriFenVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ElriFenUS, pagingData: PagingData<IndexRecommendItem>) {
        pagingData.items.forEach { item ->
            when (item) {
                is IndexRecommendItem.ApkInfo -> RecommendApkModel().setText(item.uniqueId).setApkInfo(item)
                    .setClickListener { _, _, _, _ -> openApk(item) }
                is IndexRecommendItem.VideoInfo -> RecommendVideoModel().setText(item.uniqueId).setInfo(item)
                    .setClickListener { _, _, _, _ -> openApk(item.apk) }
                is IndexRecommendItem.ActivityInfo -> RecommendActivityModel().setText(item.uniqueId).setInfo(item)
                    .setClickListener { _, _, _, _ -> openApk(item.apk) }
                IndexRecommendItem.Empty -> null
            }?.also(resultList::add)
        }
        resultList.addPagingModels(pagingData, viewModel)
    }

    private fun openApk(apk: IndexRecommendItem.ApkInfo) {
        viewModel.onApkDetail(apk.apk.apkId)
        ApkDetailRouter.toApkDetail(apk.apk.apkId, apk.apk.apkName, null, null)
    }
}
