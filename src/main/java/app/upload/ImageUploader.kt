package app.upload

import android.net.Uri
import app.media.UploadResult

/** Uploads a picked image; null when the upload fails. */
interface ImageUploader {
    suspend fun upload(uri: Uri): UploadResult?
}
