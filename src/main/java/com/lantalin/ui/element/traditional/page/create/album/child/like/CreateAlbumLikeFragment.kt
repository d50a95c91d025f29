/*
 * Fragment listing the user's liked apps for picking into an album. Each state change cancels the
 * previous build, creates item models on a background dispatcher, and then submits them to the
 * list back on the lifecycle scope. An item counts as selected when its apk id matches a remote
 * entry in the parent's apk list, and a click is forwarded to the parent view model. The search
 * bar is hidden, and the likes are reloaded on every resume.
 */
package com.lantalin.ui.element.traditional.page.create.album.child.like

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.ext.submitModels
import com.lantalin.ui.element.traditional.page.create.album.child.BaseCreateAlbumFragment

import contract.ApkSource
import albumlike.CreateAlbumLikeVM

import itemmodel.ApkItemModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CreateAlbumLikeFragment : BaseCreateAlbumFragment() {

    private val viewModel: CreateAlbumLikeVM by fragmentViewModel()

    private var modelsJob: Job? = null

    override fun invalidate() {
        // Takes one snapshot of both the parent state and this fragment's state for the whole
        // build.
        withState(parentViewModel, viewModel) { parentUS, uiState ->
            modelsJob?.cancel()
            // The old job is cancelled first so a slower, stale build cannot submit over newer
            // models.
            modelsJob = viewLifecycleOwner.lifecycleScope.launch {
                val models: MutableList<EpoxyModel<*>> = mutableListOf()
                // Build the item models off the main thread, then wait for them
                launch(Dispatchers.Default) {
                    // Local entries are skipped, so only remote ids can mark a liked item; e.g.
                    // parent [Remote("a")] selects the item with id "a".
                    val selectedApkIdList: List<String> = parentUS.apkList.filterIsInstance<ApkSource.Remote>().map(ApkSource.Remote::apkId)
                    uiState.pageData.items.forEach { lk ->
                        models += ApkItemModel()
                            .id(lk.apk.id)
                            .likeInfoUserLikeRecord(lk)
                            .isBanned(false)
                            .isSelected(selectedApkIdList.contains(lk.apk.id))
                            .btnClick { model, _, _, _ ->
                                parentViewModel.onLikeInfoClick(model.likeInfoUserLikeRecord())
                            }
                    }
                    // Paging load or retry models are appended after the liked items.
                    models.addPagingModels(uiState.pageData, viewModel)
                }.join()
                // Runs only after join, on the lifecycle scope's dispatcher, with the complete
                // list.
                viewBinding.rvCreateAlbum.submitModels(models)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This tab has no search, so both the bar and its spacer are hidden.
        searchBinding.flowCommonSearch.isVisible = false
        viewBinding.spaceHolderSearch.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume so likes changed elsewhere appear.
        viewModel.refresh()
    }
}
