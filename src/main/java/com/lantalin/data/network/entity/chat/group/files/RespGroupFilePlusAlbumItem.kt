package com.lantalin.data.network.entity.chat.group.files

/** An album the user may add to a group's files: its [id]. */
data class RespGroupFilePlusAlbumItem(val id: String)
