package com.lantalin.data.network.entity.common.patch

/** An uploaded patch zip sent to the server: its [path], patch [type] code and [md5]. */
data class ReqPatchUrlParam(
    val path: String,
    val type: Int,
    val md5: String,
)
