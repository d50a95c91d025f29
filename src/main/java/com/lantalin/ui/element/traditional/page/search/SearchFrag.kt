package com.lantalin.ui.element.traditional.page.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import app.search.epoxy.RvItemSearchHomeApkModel
import app.talsatro.TalsaTroState
import app.talsatro.TalsaTroViewModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragSearchBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import paging.PagingData
import router.ApkDetailRouter

/** The search page: the words typed, then the apps found (TalsaTroViewModel), page by page; a tap opens the app's page. */
class SearchFrag : BasePagingFragment<FragSearchBinding, TalsaTroViewModel, TalsaTroState, TalsaTroInfo>() {

    override val layoutId: Int = R.layout.frag_search

    override val viewBinding: FragSearchBinding by FragmentViewBindingDelegate(FragSearchBinding::class.java, this)

    override val viewModel: TalsaTroViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.etSearchInput.doAfterTextChanged { viewModel.updateInput(it?.toString().orEmpty()) }
        viewBinding.etSearchInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        viewBinding.tvSearchConfirm.setOnClickListener { search() }
    }

    private fun search() = viewModel.search(viewBinding.etSearchInput.text.toString())

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: TalsaTroState, pagingData: PagingData<TalsaTroInfo>) {
        pagingData.items.forEach { info ->
            resultList += RvItemSearchHomeApkModel().withSequenceId(info.id).setInfo(info)
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(info.id, info.appName, null, null) }
        }
        resultList.addPagingModels(pagingData, viewModel)
    }
}
