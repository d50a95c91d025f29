package com.lantalin.data.network.entity.chat.emoticon

/** One of the user's emoticons as the server gives it: its [id], stored [path], size and [url]. */
data class RespEmoticonInfo(
    val id: String,
    val path: String,
    val width: Int,
    val height: Int,
    val url: String,
)
