package com.lantalin.data.entity.media

/** A video stored on the OSS: its [path], [codec] and [cover] image. */
data class OssVideoInfo(
    val path: String,
    val codec: VideoCodec,
    val cover: Cover,
) {
    /** The video's cover image: its [path], [format] and size in pixels. */
    data class Cover(
        val path: String,
        val format: ImageFormat,
        val width: Int,
        val height: Int,
    )
}
