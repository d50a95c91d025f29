package upload

import android.net.Uri

/** Uploads an image picked in a chat. */
interface ImageUploader {
    /** The uploaded file's key and size, or null when the upload failed. */
    suspend fun upload(uri: Uri): ImageUploadResult?
}
