package com.lantalin.data.network.entity.common.video

/** A video on the OSS as the server gives it: the fields of the app's OssVideoInfo, codec and format by their codes. */
data class RespOssVideoInfo(
    val path: String,
    val codec: Int,
    val cover: Cover,
    val url: String? = null,
) {
    data class Cover(
        val path: String,
        val format: Int,
        val width: Int,
        val height: Int,
        val url: String? = null,
    )
}
