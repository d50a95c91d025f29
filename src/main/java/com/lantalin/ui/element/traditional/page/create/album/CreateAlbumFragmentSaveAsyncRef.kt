package com.lantalin.ui.element.traditional.page.create.album

import createalbum.ApkListState

object CreateAlbumFragmentSaveAsyncRef {
    /**
     * Unbound reference: the ApkListState is passed as the first argument.
     */
    val instance = ApkListState::saveAsync
}
