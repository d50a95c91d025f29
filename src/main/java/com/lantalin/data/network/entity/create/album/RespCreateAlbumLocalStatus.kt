package com.lantalin.data.network.entity.create.album

/** The album status of one installed app: [status] 1 done, 0 pending, -1 failed. */
data class RespCreateAlbumLocalStatus(
    val pkgName: String,
    val versionName: String,
    val status: Int,
    val apkId: String,
)
