package com.lantalin.data.entity.media

/** A video codec, by the server's code [value]. */
data class VideoCodec(val value: Int)
