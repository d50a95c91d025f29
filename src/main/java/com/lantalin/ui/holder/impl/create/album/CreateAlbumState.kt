package com.lantalin.ui.holder.impl.create.album

import albumedit.AlbumEditInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.common.CreateImageInfo
import contract.ApkSource

/**
 * The album editor: the album ([id], null for a new one), what the user typed, the cover, the
 * apps in it, whether anything changed since the load, and the load and save requests.
 */
data class CreateAlbumState(
    val id: String?,
    val title: String = "",
    val desc: String = "",
    val cover: CreateImageInfo? = null,
    val apkList: List<ApkSource> = emptyList(),
    val hasChanges: Boolean = false,
    val loadAsync: Async<AlbumEditInfo> = Uninitialized,
    val saveAsync: Async<Unit> = Uninitialized,
) : MavericksState {

    constructor(args: CreateAlbumArgs) : this(id = args.id)
}
