package com.lantalin.ui.element.traditional.page.detail.album

import gl.AlbumDetailState

internal fun AlbumDetailState.firstApkName(): String? {
    // Null for an empty list, the same rule as FirstItemSelector.
    return albumInfo.apkNames.firstOrNull()
}
