package image

import android.net.Uri
import uploaded.UploadedImage

/** Uploads the images that go with a post. */
interface ImageRepository {
    /** The uploaded image, or null when the upload failed. */
    suspend fun uploadImage(uri: Uri): UploadedImage?
}
