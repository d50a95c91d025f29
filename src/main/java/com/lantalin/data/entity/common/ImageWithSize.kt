package com.lantalin.data.entity.common

import android.net.Uri
import com.lantalin.data.entity.media.OssImageInfo

/** An image of an app being edited: one already uploaded, or one picked on this device with its pixel size. */
sealed class ImageWithSize {
    data class Remote(val info: OssImageInfo) : ImageWithSize()

    data class Local(val uri: Uri, val width: Int, val height: Int) : ImageWithSize()
}
