package com.lantalin.data.network.entity.chat.group.files

/** An album the user may add to a group's files (and whether the group has it, [isAdd]), or one a group shares: its [id], [title], its apps' [icons] and [apkCount]. */
data class RespGroupFilePlusAlbumItem(val id: String, val title: String?, val icons: List<String>?, val apkCount: Int, val isAdd: Boolean)
