/*
 * Lists the albums for the app as Epoxy rows built from AlbumInsertVM's paging state. Each row's
 * button calls the view model's insert for its item, and the shared loading, error, empty and
 * load-more rows are appended after the album rows.
 */
package com.lantalin.ui.element.traditional.page.album.insert

import albuminsert.LocalApkInfo
import app.album2.AlbumInsertModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import paging.PagingData

/** Adds an app to one of my albums: a row per album, whose button adds the app unless it is in already. */
class AlbumInsertFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, AlbumInsertVM, AlbumInsertState, LocalApkInfo>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: AlbumInsertVM by fragmentViewModel()

    /**
     * Album rows come first so the status rows from addPagingModels always sit at the bottom; each
     * row id is built from the item's uniqueId.
     */
    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: AlbumInsertState, pagingData: PagingData<LocalApkInfo>) {
        // The click handler reads hasInsert as captured when the rows were built, so tapping an
        // album that already holds the app does nothing.
        pagingData.items.forEach { item ->
            resultList += AlbumInsertModel().setInfo(item.info).setHasInsert(item.hasInsert).setIdString("album_insert_${item.uniqueId}")
                .setBtnClickListener { _, _, _, _ -> if (!item.hasInsert) viewModel.insert(item) }
        }
        resultList.addPagingModels(pagingData, viewModel)
    }
}
