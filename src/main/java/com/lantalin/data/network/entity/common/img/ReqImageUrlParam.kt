package com.lantalin.data.network.entity.common.img

/** An uploaded image sent in a request: its path, format code and size. */
data class ReqImageUrlParam(
    val path: String,
    val type: Int,
    val width: Int,
    val height: Int,
)
