/*
 * Pairs up to three leading icon strings with the apk count; take(3) keeps the whole list when it
 * is shorter.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.lantalin.ui.holder.impl.detail.album.AlbumDetailState

internal fun AlbumDetailState.toApkCountPair(): Pair<List<String>, Int> {
    return albumInfo.iconList.take(3) to albumInfo.apkCount
}
