/*
 * Keeps the selection label in step with the APK list stream, in the given scope.
 */
package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

internal class CollectSelectionCoroutine(
    private val flow: Flow<List<ApkInfo>>,
    private val fragment: CreateAlbumFragment
) {
    // Shows the number of selected APKs as a formatted label.
    suspend fun invoke(scope: CoroutineScope) {
        // The chain maps each list to its size, then to the label, then sets the text, so a list
        // of three APKs fills the format string with 3.
        SelectLabelFlow(ListSizeFlow(flow)).onEach(SelectTextCoroutine(fragment)::invoke).launchIn(scope)
    }
}
