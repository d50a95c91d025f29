package image

import android.net.Uri
import com.lantalin.data.entity.media.OssVideoInfo
import uploaded.UploadedImage

/** Uploads the images and the video that go with a post. */
interface ImageRepository {
    /** The uploaded image, or null when the upload failed. */
    suspend fun uploadImage(uri: Uri): UploadedImage?

    /** The uploaded video with its cover (its first frame), or null when the upload failed. */
    suspend fun uploadVideo(uri: Uri): OssVideoInfo?
}
