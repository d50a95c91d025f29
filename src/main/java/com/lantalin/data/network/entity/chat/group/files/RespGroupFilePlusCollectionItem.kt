package com.lantalin.data.network.entity.chat.group.files

/** One file of a group's shared files: its record [id], its [type] (an app or an album) and the [apk] or [album] it holds. */
data class RespGroupFilePlusCollectionItem(val id: String, val type: Int, val apk: Apk?, val album: RespGroupFilePlusAlbumItem?) {
    /** The app a file holds: its [id], [icon], [label] and [versionName]. */
    data class Apk(val id: String, val icon: String?, val label: String?, val versionName: String?)
}
