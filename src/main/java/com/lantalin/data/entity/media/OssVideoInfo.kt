package com.lantalin.data.entity.media

/** A video stored on the OSS: its [path], [codec], [cover] image and [url], its address. */
data class OssVideoInfo(
    val path: String,
    val codec: VideoCodec,
    val cover: Cover,
    val url: String = "",
) {
    /** The video's cover image: its [path], [format], size in pixels and [url], its address. */
    data class Cover(
        val path: String,
        val format: ImageFormat,
        val width: Int,
        val height: Int,
        val url: String = "",
    )
}
