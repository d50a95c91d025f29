/*
 * Forwards each create-album state's APK list to the wrapped collector.
 */
package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import kotlinx.coroutines.flow.FlowCollector
import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

internal class ApkListMapCollector<T>(
    private val collector: FlowCollector<List<ApkInfo>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is not checked, so a value that is not a create-album state makes this cast throw.
        collector.emit((value as ApkListState).apkInfoList)
    }
}
