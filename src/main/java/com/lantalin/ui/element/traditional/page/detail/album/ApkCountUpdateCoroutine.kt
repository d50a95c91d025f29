/*
 * Passes the pair's icon strings and count to AlbumIconBinder.bindIcons, together with the
 * fragment's icon binding and its count text view.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import app.album.icon.AlbumIconBinder

internal fun apkCountUpdateCoroutine(
    fragment: AlbumDetailFragment,
    pair: Pair<List<String>, Int>,
) {
    val binding = fragment.iconViewBinding
    val countView = fragment.viewBinding.tvAlbumIconApkCount
    AlbumIconBinder.bindIcons(binding, countView, pair.first, pair.second)
}
