package com.lantalin.ui.element.traditional.ext

import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/** Where a picked media item's file is. */
object LocalMediaUtil {
    /** The item's content Uri, or the Uri of its file path; null when it has neither. */
    fun toUri(media: LocalMedia): Uri? {
        val path = media.availablePath ?: return null
        return if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(path))
    }
}
