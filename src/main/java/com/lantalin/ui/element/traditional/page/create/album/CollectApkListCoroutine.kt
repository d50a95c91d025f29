/*
 * Starts a collection in the given scope that rebuilds the APK list view each time the list stream
 * emits.
 */
package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

internal class CollectApkListCoroutine(
    private val flow: Flow<List<ApkInfo>>,
    private val fragment: CreateAlbumFragment
) {
    suspend fun invoke(scope: CoroutineScope) {
        // launchIn returns at once; the collection runs until the scope is cancelled, and onEach
        // finishes applying one list before it takes the next.
        flow.onEach(ApplyApkListCoroutine(fragment)::invoke).launchIn(scope)
    }
}
