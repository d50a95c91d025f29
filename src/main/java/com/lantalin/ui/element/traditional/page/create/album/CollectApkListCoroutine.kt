package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import ut.CoroutineScope
import xt.E
import xt.Flow
import xt.launchIn

internal class CollectApkListCoroutine(
    private val flow: Flow<List<ApkInfo>>,
    private val fragment: CreateAlbumFragment
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Every emitted list is rebuilt into models and submitted whole.
        flow.E(ApplyApkListCoroutine(fragment)::invoke).launchIn(scope)
    }
}
