/*
 * Exposes an unbound reference to CreateAlbumState.saveAsync, taking the state as receiver.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

object CreateAlbumFragmentSaveAsyncRef {
    val instance = ApkListState::saveAsync
}
