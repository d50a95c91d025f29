/*
 * Selector that returns the delete-album Async from album state, for use where a property accessor
 * function is expected.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.airbnb.mvrx.Async
import gl.AlbumDetailState

internal object DeleteAlbumStateReference : (AlbumDetailState) -> Async<*> {
    override fun invoke(p1: AlbumDetailState): Async<*> {
        return p1.deleteAlbumState
    }
}
