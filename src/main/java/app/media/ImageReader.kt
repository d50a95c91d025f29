package app.media

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/** Reads picked images: copies one into a file, and reads an image file's size. */
object ImageReader {

    /** Copies the image at [uri] into [file]; the file, or null when it can't be read. */
    fun copyToFile(context: Context, uri: Uri, file: File): File? = runCatching {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { file.outputStream().use { out -> it.copyTo(out) } }
        file
    }.getOrNull()

    /** The image's width and height in pixels (0 when the file is no image). */
    fun readImageSize(path: String): IntArray {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }
}
