package com.lantalin.ui.element.traditional.page.type.list

import apktype.ApkTypeListState
import apktype.ApkTypeListVM
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import models2.ApkTypeApkModel
import paging.PagingData

/** One tab of the app category page: its apps, page by page. */
class ApkTypeListFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, ApkTypeListVM, ApkTypeListState, SimpleApkInfo12>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ApkTypeListVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ApkTypeListState, pagingData: PagingData<SimpleApkInfo12>) {
        pagingData.items.forEachIndexed { index, info ->
            resultList += ApkTypeApkModel().setIdString("apk_type_$index").setInfo(info)
        }
        resultList.addPagingModels(pagingData, viewModel)
    }
}
