/*
 * Forwards a picked media item to the fragment's view model only when LocalMediaUtil can give it a
 * URI; otherwise nothing happens.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.luck.picture.lib.entity.LocalMedia
import com.lantalin.ui.element.traditional.ext.LocalMediaUtil

internal class MediaSelectedHandler(private val fragment: CreateAlbumFragment): (LocalMedia) -> Unit {
    override fun invoke(localMedia: LocalMedia) {
        LocalMediaUtil.toUri(localMedia)?.let {
            fragment.viewModel.onMediaSelected(localMedia)
        }
    }
}
