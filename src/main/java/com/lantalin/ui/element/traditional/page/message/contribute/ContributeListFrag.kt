/*
 * A paging screen of contributions. The paging base supplies the refresh-and-recycler layout and
 * calls buildModels with each UI state and the paging data from the view model. Each
 * ContributeInfo becomes one model: tapping its avatar opens that user and tapping its app opens
 * the app's detail. The models from addPagingModels are added after the items.
 */
package com.lantalin.ui.element.traditional.page.message.contribute

import app.contribute.ContributeListModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import contributionlist.ContributionListUS
import contributionlist.ContributionListViewModel
import message.ContributeInfo
import paging.PagingData
import router.ApkDetailRouter
import router.UserInfoRouter

/**
 * A group's contributions page (args ManageGroupArgs), from the group page's tools: its members' rows,
 * page by page; a row's avatar opens the member, its app icon the app.
 */
class ContributeListFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, ContributionListViewModel, ContributionListUS, ContributeInfo>() {

    /**
     * Names the same common refresh layout as the binding class below, so the two must change
     * together.
     */
    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * Scoped to this fragment; the paging base reads its state and passes it into buildModels.
     */
    override val viewModel: ContributionListViewModel by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ContributionListUS, pagingData: PagingData<ContributeInfo>) {
        // Items are added in the order the paging data holds them, across all pages loaded so far.
        pagingData.items.forEach { info ->
            resultList += ContributeListModel().setSummary("contribute_${info.uniqueId}").setInfo(info)
                .setAvatarClickListener { _, _, _, _ -> UserInfoRouter.navigate(info.userId) }
                .setApkClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(info.apkId, info.apkLabel, null, null) }
        }
        // Runs after the item models, so anything it adds follows them in the list.
        resultList.addPagingModels(pagingData, viewModel)
    }
}
