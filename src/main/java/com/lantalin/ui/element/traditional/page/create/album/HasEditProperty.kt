/*
 * Reads the state's hasChanges flag, and the get operator allows HasEditProperty[state] index
 * syntax.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.lantalin.ui.holder.impl.create.album.CreateAlbumState as ApkListState

internal object HasEditProperty {
    operator fun get(receiver: ApkListState): Boolean {
        return receiver.hasChanges
    }
}
