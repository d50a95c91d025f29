package com.lantalin.lib.im.entity

/** An image of a shared post. */
data class ImImageInfo(val domain: String, val path: String, val w: Int, val h: Int, val mediaType: Int)
