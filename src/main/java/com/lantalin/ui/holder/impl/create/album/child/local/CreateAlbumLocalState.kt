package com.lantalin.ui.holder.impl.create.album.child.local

import apkbase.LocalApkInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import state.AlbumDetailState

/** The apps on this device ([loadAsync]) and the rows shown: those whose label holds the typed words. */
data class CreateAlbumLocalState(
    val input: String = "",
    val loadAsync: Async<List<LocalApkInfo>> = Uninitialized,
    val apkList: List<Item> = emptyList(),
) : MavericksState {

    /** One row: the app, and whether it can be picked. */
    data class Item(val apkInfo: LocalApkInfo, val state: AlbumDetailState)
}
