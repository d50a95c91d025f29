/*
 * Selects the album's first apk name, or null when the album lists no apk names.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import gl.AlbumDetailState

internal object FirstItemSelector : (AlbumDetailState) -> String? {
    override fun invoke(p1: AlbumDetailState): String? {
        return p1.albumInfo.apkNames.firstOrNull()
    }
}
