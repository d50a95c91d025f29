package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import api.UploadService2
import app.media.UploadResult
import app.upload.ImageUploader
import app.upload.cdn.UploadClient
import com.lantalin.data.entity.media.ImageFormat
import com.lantalin.data.entity.media.OssSource
import com.lantalin.data.entity.media.OssVideoInfo
import com.lantalin.data.entity.media.VideoCodec
import com.blankj.utilcode.util.EncryptUtils
import image.ImageRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import uploaded.UploadedImage
import java.io.File

/**
 * Uploads a picked image to the CDN under a key made of its MD5, as the app's icons go: the
 * image is copied to the cache first, and its size read from the copy.
 */
class ImageRepositoryImpl(koin: Koin) : ImageRepository, ImageUploader {

    private val context: Context by koin.inject()
    private val uploadApi: UploadService2 by koin.inject()
    private val uploadClient: UploadClient by koin.inject()

    /** The same upload, as replies and app screenshots take it: stored on the AWS CDN. */
    override suspend fun upload(uri: Uri): UploadResult? =
        uploadImage(uri)?.let { UploadResult(it.url, it.width, it.height, it.size, null, OssSource.Aws.value) }

    override suspend fun uploadImage(uri: Uri): UploadedImage? = withContext(Dispatchers.IO) {
        try {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@withContext null
            val file = File(context.cacheDir, "upload-${System.nanoTime()}").apply { writeBytes(bytes) }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            val key = "image/${EncryptUtils.encryptMD5ToString(bytes).lowercase()}"
            try {
                uploadClient.startSyncUload(uploadApi.getUploadSetting().bucket, key, file)
            } finally {
                file.delete()
            }
            UploadedImage(key, bounds.outWidth, bounds.outHeight, bytes.size.toLong())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uploads a picked video under the MD5 of its bytes, as the images go, and its first frame as its cover; the
     * request's type codes are the storage's, as an uploaded image's are.
     */
    override suspend fun uploadVideo(uri: Uri): OssVideoInfo? = withContext(Dispatchers.IO) {
        try {
            val frame = MediaMetadataRetriever().run {
                try {
                    setDataSource(context, uri)
                    getFrameAtTime(0)
                } finally {
                    release()
                }
            } ?: return@withContext null
            val coverFile = File(context.cacheDir, "cover-${System.nanoTime()}.jpg")
            coverFile.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            val cover = uploadImage(Uri.fromFile(coverFile)).also { coverFile.delete() } ?: return@withContext null
            val file = File(context.cacheDir, "upload-${System.nanoTime()}")
            try {
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return@withContext null
                val key = "video/${EncryptUtils.encryptMD5File2String(file).lowercase()}"
                uploadClient.startSyncUload(uploadApi.getUploadSetting().bucket, key, file)
                OssVideoInfo(key, VideoCodec(OssSource.Aws.value), OssVideoInfo.Cover(cover.url, ImageFormat(OssSource.Aws.value), cover.width, cover.height))
            } finally {
                file.delete()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
