package com.lantalin.data.entity.media

/** A patch zip stored on the OSS: its [path], [patchType] and [md5]. */
data class OssPatchZip(
    val path: String,
    val patchType: PatchType,
    val md5: String,
)
