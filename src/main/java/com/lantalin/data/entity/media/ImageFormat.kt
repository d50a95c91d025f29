package com.lantalin.data.entity.media

/** An image format, by the server's code [value]. */
data class ImageFormat(val value: Int)
