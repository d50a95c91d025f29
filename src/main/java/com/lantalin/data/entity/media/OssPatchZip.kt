package com.lantalin.data.entity.media

/** A patch zip stored on the OSS: its [path], [patchType], [md5] and, as the server lists it, its [size] in bytes. */
data class OssPatchZip(
    val path: String,
    val patchType: PatchType,
    val md5: String,
    val size: Long = 0,
)
