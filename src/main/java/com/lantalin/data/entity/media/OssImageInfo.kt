package com.lantalin.data.entity.media

/** An image stored on the OSS: its [key], [path], size in pixels and [source]. */
data class OssImageInfo(
    val key: String,
    val path: String,
    val width: Int,
    val height: Int,
    val source: OssSource,
    val url: String = "",
) {
    /** The image's storage, which an upload request gives as its type. */
    fun imageType(): OssSource = source
}
