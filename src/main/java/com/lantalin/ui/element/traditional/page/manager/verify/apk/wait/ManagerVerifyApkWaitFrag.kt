/*
 * Turns the view model's paged apk items into Epoxy rows: the base paging fragment hands
 * `buildModels` the current state and paging data, and the rows are appended to the list it passes
 * in. The view model is scoped to this fragment. The shared refresh-and-list layout is reused,
 * with its list spaced out once the view exists.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.apk.wait

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.page.verify.apk.detail.VerifyApkDetailFrag
import com.lantalin.ui.holder.impl.verify.apk.detail.VerifyApkDetailArgs
import app.verify.model.VerifyApkConstants
import app.verify.model.VerifyApkItem
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.holder.impl.manager.verify.apk.wait.ManagerVerifyApkWaitState
import com.lantalin.ui.holder.impl.manager.verify.apk.wait.ManagerVerifyApkWaitVM
import pelnevik.ManagerVerifyApkModel
import mapper.TimeFormatter
import paging.PagingData

/**
 * Paged list of apks waiting for verification; every row is shown with WAITING status and a tip
 * built from the item's time; a row opens the app's review.
 */
@StabilityInferred(parameters = 0)
class ManagerVerifyApkWaitFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, ManagerVerifyApkWaitVM, ManagerVerifyApkWaitState, VerifyApkItem>() {

    override val viewModel: ManagerVerifyApkWaitVM by fragmentViewModel()
    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    override fun getHeaderView(): View? = null

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: ManagerVerifyApkWaitState,
        pagingData: PagingData<VerifyApkItem>
    ) {
        // Only `items` is read here; the state argument is unused. Each click lambda captures its
        // own `info`, so a row opens the detail page for that row's `apkId` only.
        pagingData.items.forEach { info ->
            val tip = StringUtils.getString(
                R.string.string_manager_verify_apk_wait_tip_format,
                TimeFormatter.format(info.time)
            )
            // `uniqueId` is the Epoxy model id, so it should differ for each item for Epoxy to
            // track the rows.
            resultList += ManagerVerifyApkModel()
                .id(info.uniqueId)
                .info(info.apkInfo)
                .status(VerifyApkConstants.ApkStatus.WAITING)
                .tip(tip)
                .onApkItemClick { _, _, _, _ -> VerifyApkDetailFrag.start(VerifyApkDetailArgs.FromApk(info.apkId)) }
        }
        // The paging models are added after all item rows and get the view model, so they always
        // sit at the end of the list.
        resultList.addPagingModels(pagingData, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This sets 20dp top and bottom padding and no side padding.
        viewBinding.rvCommon.setPadding(
            0,
            SizeUtils.dp2px(20f),
            0,
            SizeUtils.dp2px(20f)
        )
        // This sets 50dp between rows; it is set after `super.onViewCreated`, once the base setup
        // has run.
        viewBinding.rvCommon.setItemSpacingPx(SizeUtils.dp2px(50f))
    }

}
