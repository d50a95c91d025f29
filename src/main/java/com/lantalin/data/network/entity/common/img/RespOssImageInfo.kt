package com.lantalin.data.network.entity.common.img

/** An image on the OSS as the server gives it: the fields of the app's OssImageInfo, [source] by its code. */
data class RespOssImageInfo(
    val key: String,
    val path: String,
    val width: Int,
    val height: Int,
    val source: Int,
    val url: String,
)
