package com.lantalin.ui.element.traditional.page.detail.album

import gl.AlbumDetailState

internal fun AlbumDetailState.toApkCountPair(): Pair<List<String>, Int> {
    // Example: 5 names and count 7 give (first three names, 7).
    return albumInfo.apkNames.take(3) to albumInfo.apkCount
}
