/*
 * Lists paged games and turns each one into a store app model whose single tag line counts its
 * players or its reservations. The paging models from addPagingModels follow the games. A click
 * opens the game's detail by its id and label.
 */
package com.lantalin.ui.element.traditional.page.home.store.rank

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.data.entity.apk.simple.SimpleApkInfo14
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.holder.impl.store.rank.StoreGameRankState
import com.lantalin.ui.holder.impl.store.rank.StoreGameRankVM
import models.StoreRecommendApkModel
import paging.PagingData
import router.ApkDetailRouter

/** The app's game ranking: each game with its players, or its reservations while it has no players. */
class StoreGameRankFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, StoreGameRankVM, StoreGameRankState, SimpleApkInfo14>() {

    override val viewModel: StoreGameRankVM by fragmentViewModel()
    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * Each game becomes one model, in page order.
     */
    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: StoreGameRankState, pagingData: PagingData<SimpleApkInfo14>) {
        pagingData.items.forEach { info ->
            val (format, count) = if (info.reserveCount > 0 && info.playCount <= 0) {
                R.string.string_common_apk_reserve_count_format to info.reserveCount
            } else {
                R.string.string_common_apk_player_count_format to info.playCount
            }
            // The app id serves both as the model's summary and as its app id.
            resultList += StoreRecommendApkModel()
                .setSummary(info.apkId)
                .setApkId(info.apkId)
                .setIcon(info.icon)
                .setCover(info.cover)
                .setLabel(info.label)
                .setTags(listOf(KeyValue("count", getString(format, count))))
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(info.apkId, info.label, null, null) }
        }
        // The paging models are added after the games, so they come last in the list.
        resultList.addPagingModels(pagingData, viewModel)
    }
}
