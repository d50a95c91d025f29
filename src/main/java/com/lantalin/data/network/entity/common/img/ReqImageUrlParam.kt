package com.lantalin.data.network.entity.common.img

/** An uploaded image sent to the server: its [path], [type] code and size in pixels. */
data class ReqImageUrlParam(
    val path: String,
    val type: Int,
    val width: Int,
    val height: Int,
)
