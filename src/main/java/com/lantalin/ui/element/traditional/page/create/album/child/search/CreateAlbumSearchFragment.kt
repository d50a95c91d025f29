/*
 * Shows a searchable list of apps for album creation and rebuilds it whenever the parent view
 * model or this fragment's view model changes. Item models are built off the main thread. Apps
 * whose id already appears among the parent's remote sources are marked as selected, paging models
 * are appended, and the list is submitted. Tapping an item's button hands its info to the parent's
 * onApkSelected.
 */
package com.lantalin.ui.element.traditional.page.create.album.child.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.ext.submitModels
import com.lantalin.ui.element.traditional.page.create.album.child.BaseCreateAlbumFragment
import app.talsatro.TalsaTroViewModel as CreateAlbumSearchVM
import contract.ApkSource
import itemmodel.ApkItemModel
import searchbar.SearchHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CreateAlbumSearchFragment : BaseCreateAlbumFragment() {

    private val viewModel: CreateAlbumSearchVM by fragmentViewModel()

    /**
     * Holds the running rebuild so that a newer state can cancel it before it submits stale
     * models.
     */
    private var modelsJob: Job? = null

    override fun invalidate() {
        withState(parentViewModel, viewModel) { parentUS, searchUS ->
            modelsJob?.cancel()
            modelsJob = viewLifecycleOwner.lifecycleScope.launch {
                val models = mutableListOf<EpoxyModel<*>>()

                // Models are built on Dispatchers.Default, and the join below makes the list
                // complete before it is submitted back on the lifecycle scope's dispatcher.
                val job = launch(Dispatchers.Default) {
                    // Only remote sources count as already selected, and the check uses a list
                    // scan for each item.
                    val alreadySelectedIds = parentUS.apkList.filterIsInstance<ApkSource.Remote>().map { it.apkId }

                    searchUS.pagingData.items
                        .forEach { apkInfo ->
                            val checked = apkInfo.id in alreadySelectedIds
                            ApkItemModel().apply {
                                id(apkInfo.id)
                                talsaTroInfo(apkInfo)
                                isSelected(checked)
                                // Reads the info back from the clicked model instead of the
                                // captured loop variable.
                                btnClick { model, _, _, _ ->
                                    val callbacks = parentViewModel
                                    val info = model.talsaTroInfo()
                                    callbacks.onApkSelected(info)
                                }
                            }.also { models.add(it) }
                        }
                    // Runs after the item loop, so the paging models come after the last app.
                    models.addPagingModels(
                        searchUS.pagingData,
                        viewModel
                    )
                }
                job.join()
                viewBinding.rvCreateAlbum.submitModels(models)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchHelper.setupSearch(
            searchBinding,
            true,
            true,
            null,
            viewModel
        )
    }

}
