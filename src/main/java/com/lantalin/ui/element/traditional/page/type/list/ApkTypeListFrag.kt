/*
 * A paged list tab that shares its filter state with the activity. The activity-scoped ApkTypeVM
 * holds the filter rows and the chosen map. Each change of chosen is converted by toApkFilters and
 * handed to this tab's ApkTypeListVM. buildModels reads the shared state to build one row per
 * filter with nested choice models, then one chip per chosen filter, then the apps and the paging
 * models.
 */
package com.lantalin.ui.element.traditional.page.type.list

import android.os.Bundle
import android.view.View
import apktype.ApkTypeListState
import apktype.ApkTypeListVM
import apktype.ApkTypeState
import apktype.ApkTypeVM
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.holder.impl.type.ApkTypeArgs.Companion.toApkFilters
import models2.ApkTypeApkModel
import models2.ApkTypeFilterChooseModel
import models2.ApkTypeFilterDisplayModel
import models2.ApkTypeFilterModel
import paging.PagingData
import router.ApkDetailRouter

/**
 * One tab of the app category page: the page's filter rows (a tap chooses), its chosen filters (a tap
 * drops one), then its apps, page by page (a tap opens the app's page).
 */
class ApkTypeListFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, ApkTypeListVM, ApkTypeListState, SimpleApkInfo12>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ApkTypeListVM by fragmentViewModel()

    /**
     * Activity-scoped, so every fragment of the activity that uses it sees the same choices.
     */
    private val typeViewModel: ApkTypeVM by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onEach delivers the current chosen value and each later change, so the list filters are
        // set at start and follow every new choice.
        typeViewModel.onEach(ApkTypeState::chosen) { viewModel.setFilters(it.toApkFilters()) }
    }

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ApkTypeListState, pagingData: PagingData<SimpleApkInfo12>) {
        // A choice shows as current when chosen holds exactly that choice for the row's key;
        // tapping it passes the row key and choice to choose.
        withState(typeViewModel) { type ->
            type.filterInfo()?.rows.orEmpty().forEach { row ->
                val choices = row.choices.map { choice ->
                    ApkTypeFilterChooseModel().setIdString("choice_${row.key}_${choice.key}").setInfo(choice)
                        .setIsCurrent(type.chosen[row.key] == choice)
                        .setClickListener { _, _, _, _ -> typeViewModel.choose(row.key, choice) }
                }
                // The choice models are nested inside the row through setModelList, not added to
                // resultList.
                resultList += ApkTypeFilterModel().setIdString("filter_${row.key}").setInfo(row).setModelList(choices)
            }
            // One chip per chosen entry, keyed by the filter key; a tap calls choose with null for
            // that key.
            type.chosen.forEach { (key, choice) ->
                resultList += ApkTypeFilterDisplayModel().setIdString("chosen_$key").setInfo(choice)
                    .setClickListener { _, _, _, _ -> typeViewModel.choose(key, null) }
            }
        }
        pagingData.items.forEach { info ->
            // Keyed by the app, so a row whose app changes is bound anew, its click with it.
            resultList += ApkTypeApkModel().setIdString("apk_type_${info.apkId}").setInfo(info)
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(info.apkId, info.name, null, null) }
        }
        // The paging models come after the app rows.
        resultList.addPagingModels(pagingData, viewModel)
    }
}
