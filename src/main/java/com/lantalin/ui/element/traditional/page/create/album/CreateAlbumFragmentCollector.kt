/*
 * Maps the state flow to its apk list and drops consecutive equal lists. It then feeds that list
 * to two coroutines launched in the given scope, and both push it into the fragment.
 */
package com.lantalin.ui.element.traditional.page.create.album

import createalbum.ApkListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CreateAlbumFragmentCollector constructor(
    private val stateFlow: Flow<ApkListState>,
    private val fragment: CreateAlbumFragment
) {

    suspend fun collect(scope: CoroutineScope) {
        // Both collectors below observe the same de-duplicated list of selected apks
        val flow = stateFlow.map { it.apkList }.distinctUntilChanged()
        scope.launch {
            flow.onEach(fragment::updateSelectApkItem)
                .collect()
        }
        // This collector shows the content only for a non-empty list, then updates the list and
        // sets the title to the count in parentheses, so three apks give "(3)".
        scope.launch {
            flow
                .onEach {
                    p -> fragment.binding.stateLayoutCreateAlbum.showContent(p.isNotEmpty())
                }
                .onEach(fragment::updateSelectApkList)
                .collect { p ->
                    fragment.updateTitle("(${p.size})")
                }
        }
    }

}
