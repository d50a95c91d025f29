/*
 * A search screen on BasePagingFragment with TalsaTroViewModel. Every edit goes to updateInput,
 * and search() sends the current text on the IME search action, the confirm button or a hot-word
 * tap. buildModels picks the layout by uiState.searchWords. When it is blank, the list shows only
 * the prepare section. Otherwise it shows the albums, then the area block with its own paging,
 * then the paged app results and their paging models.
 */
package com.lantalin.ui.element.traditional.page.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import app.search.epoxy.RvItemSearchHomeAlbumModel
import app.search.epoxy.RvItemSearchHomeApkModel
import app.search.epoxy.RvItemSearchHomeAreaModel
import app.search.epoxy.RvItemTalsaTroModel
import app.search.epoxy.SearchHomeDividerModel
import app.search.epoxy.SearchHomeMoreModel
import app.search.epoxy.SearchHomePrepareKeyModel
import app.search.epoxy.SearchHomePrepareTitleModel
import app.talsatro.TalsaTroState
import app.talsatro.TalsaTroViewModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.data.entity.apk.simple.SimpleApkInfo6
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragSearchBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.ext.errorItem
import com.lantalin.ui.element.traditional.ext.loadingItem
import prepare.SearchPrepareInfo
import paging.PagingData
import router.AlbumRouter
import router.ApkDetailRouter
import store.StoreApkInfo

/**
 * The search page: before a search, the hot words (a tap searches one) and the recommended apps; then the
 * albums found, the apps the store of the page's area finds (its "more" row loads the next page), and the
 * apps found (TalsaTroViewModel), page by page; a tap opens the album's or app's page.
 */
class SearchFrag : BasePagingFragment<FragSearchBinding, TalsaTroViewModel, TalsaTroState, TalsaTroInfo>() {

    override val layoutId: Int = R.layout.frag_search

    override val viewBinding: FragSearchBinding by FragmentViewBindingDelegate(FragSearchBinding::class.java, this)

    override val viewModel: TalsaTroViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prepare data is requested only while still Uninitialized, so a view recreated over an
        // existing view model does not fetch it again.
        withState(viewModel) { if (it.prepare is Uninitialized) viewModel.loadPrepare() }
        // A null Editable is sent as an empty string.
        viewBinding.etSearchInput.doAfterTextChanged { viewModel.updateInput(it?.toString().orEmpty()) }
        // Returns true, consuming the action, only for IME_ACTION_SEARCH; other actions return
        // false and keep their default handling.
        viewBinding.etSearchInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        viewBinding.tvSearchConfirm.setOnClickListener { search() }
    }

    private fun search() = viewModel.search(viewBinding.etSearchInput.text.toString())

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: TalsaTroState, pagingData: PagingData<TalsaTroInfo>) {
        // A blank searchWords, such as empty or spaces only, means no search is active, so only
        // the prepare section is built and the method returns before any result rows.
        if (uiState.searchWords.isBlank()) {
            // Both Uninitialized and Loading fall to the loading row; the error row retries with
            // loadPrepare.
            when (val prepare = uiState.prepare) {
                is Success -> addPrepareModels(resultList, prepare())
                is Fail -> resultList += errorItem(prepare.error) { viewModel.loadPrepare() }
                else -> resultList += loadingItem()
            }
            return
        }
        // home() is null until a result arrives, so no album rows are added then; a missing owner
        // id is passed as an empty string.
        uiState.home()?.albums.orEmpty().forEach { album ->
            resultList += RvItemSearchHomeAlbumModel().withSequenceId("album_${album.albumId}").setInfo(album)
                .setClickListener { _, _, _, _ -> AlbumRouter.openAlbum(album.albumId, album.user?.userId.orEmpty(), album.title, null, null) }
        }
        // The divider follows only when resultList already holds models here, such as the album
        // rows just added; with no albums and an empty list, none leads the results.
        if (resultList.isNotEmpty()) resultList += SearchHomeDividerModel().withIdKeys("albums_end").setIsHigh(true)
        // The area block is built only when the state holds an area, and its apps page apart from
        // the main results.
        uiState.area?.let { area -> addAreaModels(resultList, area, uiState.areaApps) }
        pagingData.items.forEach { info ->
            resultList += RvItemSearchHomeApkModel().withSequenceId(info.id).setInfo(info)
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(info.id, info.appName, null, null) }
        }
        // addPagingModels receives pagingData and viewModel and runs after every content row.
        resultList.addPagingModels(pagingData, viewModel)
    }

    /** The store area searched, the apps its store finds, and a "more" row while more remain. */
    private fun addAreaModels(models: MutableList<EpoxyModel<*>>, area: StoreAreaParam, apps: PagingData<StoreApkInfo>) {
        models += RvItemSearchHomeAreaModel().withSequenceId("area_${area.reqValue}").setArea(area)
        apps.items.forEach { app ->
            models += RvItemTalsaTroModel().withSequenceId("area_apk_${app.apkId}").setInfo(SimpleApkInfo6(app.icon, app.label))
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(app.apkId, app.label, null, null) }
        }
        // Both conditions are needed: with hasNext true but zero apps listed, no more row appears.
        if (apps.hasNext && apps.items.isNotEmpty()) models += SearchHomeMoreModel().withIdKeys("area_more").setClickListener { viewModel.loadAreaApps() }
        models += SearchHomeDividerModel().withIdKeys("area_end").setIsHigh(true)
    }

    private fun addPrepareModels(models: MutableList<EpoxyModel<*>>, info: SearchPrepareInfo) {
        models += SearchHomePrepareTitleModel().withIdKeys("hot").setIcon(R.drawable.ic_search_home_hot).setInfo(R.string.string_search_home_hot)
        // setText fires the text watcher, so updateInput runs with the word before search() sends
        // it.
        models += SearchHomePrepareKeyModel().withIdKeys("hot_words").setInfo(info.hotWords).setClickListener { word ->
            viewBinding.etSearchInput.setText(word)
            search()
        }
        models += SearchHomeDividerModel().withIdKeys("hot_end").setIsHigh(true)
        models += SearchHomePrepareTitleModel().withIdKeys("recommend").setIcon(R.drawable.ic_search_home_recommend)
            .setInfo(R.string.string_search_home_recommend)
        // Recommended apps reuse the RvItemTalsaTro row, built from icon and appName, with ids
        // prefixed recommend_.
        info.recommendApps.forEach { app ->
            models += RvItemTalsaTroModel().withSequenceId("recommend_${app.id}").setInfo(SimpleApkInfo6(app.icon, app.appName))
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(app.id, app.appName, null, null) }
        }
    }
}
