package com.lantalin.ui.element.traditional.page.apk.related

import album.AlbumListItem
import apkrelated.ApkRelatedState
import apkrelated.ApkRelatedVM
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.holder.impl.apk.related.ApkRelatedArgs
import mg.ApkRelatedAlbumModel
import mg.ApkRelatedTopModel
import paging.PagingData
import period.PeriodData

/** An app's related page: the app at the top, then the albums that hold it, page by page. */
class ApkRelatedFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, ApkRelatedVM, ApkRelatedState, AlbumListItem>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ApkRelatedVM by fragmentViewModel()

    private val args: ApkRelatedArgs by args()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ApkRelatedState, pagingData: PagingData<AlbumListItem>) {
        resultList += ApkRelatedTopModel().setInfo(args).apply { id("apk_related_top") }
        pagingData.items.forEachIndexed { index, album ->
            resultList += ApkRelatedAlbumModel().setInfo(album).setTime(PeriodData()).apply { id("apk_related_album_$index") }
        }
        resultList.addPagingModels(pagingData, viewModel)
    }
}
