package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import com.lantalin.ui.element.traditional.ext.submitModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplyApkListCoroutine(private val fragment: CreateAlbumFragment) {
    suspend fun invoke(list: List<ApkInfo>) {
        // Models are built off the main thread, then handed to the list.
        val it = withContext(Dispatchers.Default) {
            BuildApkModelsCoroutine(list, fragment).invoke()
        }
        // The binding is read only after every model is built, so one submit carries the whole
        // list.
        val viewBinding = fragment.viewBinding
        viewBinding.rvCreateAlbumApk.submitModels(it)
    }
}
