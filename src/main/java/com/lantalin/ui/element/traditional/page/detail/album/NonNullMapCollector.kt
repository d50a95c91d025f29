/*
 * Returns the first entry of the album's icon list, or null when that list is empty.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.lantalin.ui.holder.impl.detail.album.AlbumDetailState

internal fun AlbumDetailState.firstApkName(): String? {
    return albumInfo.iconList.firstOrNull()
}
