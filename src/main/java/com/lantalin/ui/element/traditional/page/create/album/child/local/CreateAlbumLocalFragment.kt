/*
 * Lists local APK entries on one page of the album-creation flow and lets the user add or remove
 * them from the album being built. onCreate starts the load once. Each invalidate reads both the
 * parent and the local view-model state, builds row models on an IO thread and submits them to the
 * list. A row counts as selected when the parent's album already holds a Local source with the
 * same package name. Tapping a row toggles that APK in the parent view model.
 */
package com.lantalin.ui.element.traditional.page.create.album.child.local

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.permissionx.guolindev.PermissionX
import com.lantalin.ui.element.traditional.ext.emptyItem
import com.lantalin.ui.element.traditional.ext.errorItem
import com.lantalin.ui.element.traditional.ext.loadingItem
import com.lantalin.ui.element.traditional.ext.submitModels
import com.lantalin.ui.element.traditional.page.create.album.child.BaseCreateAlbumFragment
import com.lantalin.ui.element.traditional.page.create.album.child.RvItemCreateAlbumChildApk
import com.lantalin.ui.holder.impl.create.album.child.local.CreateAlbumLocalVM
import helper.AlbumIconHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import contract.ApkSource
import itemmodel.ApkItemModel
import state.AlbumDetailState

class CreateAlbumLocalFragment : BaseCreateAlbumFragment() {

    private val viewModel: CreateAlbumLocalVM by fragmentViewModel()

    /**
     * Holds the model build still running, so the next invalidate can cancel it before a stale
     * list overwrites a newer one.
     */
    private var modelsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated runs it once per fragment instance, not again
        // each time the view is recreated.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup search binding
        AlbumIconHelper.setup(searchBinding, true, null, viewModel)
    }

    override fun invalidate() {
        withState(parentViewModel, viewModel) { parentUS, uiState ->
            modelsJob?.cancel()
            // The view lifecycle scope cancels the build when the view is destroyed, so
            // viewBinding is never touched afterwards.
            modelsJob = viewLifecycleOwner.lifecycleScope.launch {
                val newModels = withContext(Dispatchers.IO) {
                    val dataState = uiState.loadAsync
                    when (dataState) {
                        Uninitialized -> emptyList()
                        is Loading<*> -> listOf(loadingItem())
                        is Success<*> -> {
                            // Rows are built from uiState.apkList. The Success payload only
                            // decides whether to show the empty placeholder.
                            val previousList = uiState.apkList
                            val currList = dataState() as List<*>
                            if (currList.isEmpty()) {
                                listOf(emptyItem(viewModel::loadData))
                            } else {
                                // For example, if the parent holds Local sources for "a" and "b",
                                // only rows whose package name is "b" or "a" are marked selected.
                                val excludePkgNames = parentUS.apkList.filterIsInstance<ApkSource.Local>().map { it.pkgName }
                                previousList.map {
                                    val isSelected = excludePkgNames.contains(it.apkInfo.pkgName)
                                    // Rows in the Locked state stay visible but are flagged as
                                    // banned.
                                    val viewOnly = it.state is AlbumDetailState.Locked
                                    // The package name is the row id the list uses to match items
                                    // across submissions.
                                    ApkItemModel()
                                        .id(it.apkInfo.pkgName)
                                        .localInfo(it.apkInfo)
                                        .isSelected(isSelected)
                                        .isBanned(viewOnly)
                                        .btnClick(::onApkItemClicked)
                                }
                            }
                        }
                        is Fail<*> -> {
                            // The error row carries loadData, so retrying reruns the same load.
                            listOf(
                                errorItem(
                                    dataState.error,
                                    viewModel::loadData
                                )
                            )
                        }
                    }
                }
                // This runs back on the scope's main dispatcher after withContext returns.
                viewBinding.rvCreateAlbum.submitModels(newModels)
            }
        }
    }

    ////////////////////////////////////   Click Callbacks   ////////////////////////////////////

    private fun onApkItemClicked(
        model: ApkItemModel,
        item: RvItemCreateAlbumChildApk,
        view: View,
        position: Int
    ) {
        val apkItem = model.localInfoLocalApkInfo()
        // A blank path triggers a storage-read permission request first. The toggle happens only
        // if the permission is granted, so a denial leaves the selection unchanged.
        if (apkItem.apkPath.isBlank()) {
            PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { succeed, _, _ ->
                    if (succeed) {
                        parentViewModel.toggleApk(apkItem)
                    }
                }
        } else {
            parentViewModel.toggleApk(apkItem)
        }
    }

}
