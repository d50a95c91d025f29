package com.lantalin.data.network.entity.resp

/** State of a server-side download: code -1 gone, 0 running (with progress), 1 done. */
data class RespRequestDownloadStatus(
    val code: Int,
    val progress: Int,
)
