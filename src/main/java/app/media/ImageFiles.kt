package app.media

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.Utils
import java.io.File

/** Picked images' file names: the extension of a picked image and a temporary file to copy it to. */
object ImageFiles {

    /** The extension by the image's MIME type, else by its path; null when neither tells. */
    fun getExtension(context: Context, uri: Uri): String? {
        val byType = context.contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        return byType ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).takeIf { it.isNotEmpty() }
    }

    /** A new empty file in the app's cache with the [extension]. */
    fun createTempFile(extension: String): File = File.createTempFile("image", ".$extension", Utils.getApp().cacheDir)
}
