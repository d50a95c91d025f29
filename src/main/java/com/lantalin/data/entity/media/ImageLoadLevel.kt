package com.lantalin.data.entity.media

/** The quality level at which a remote image is asked for. */
enum class ImageLoadLevel {
    Level2,
    Level4,
}
