package app.repository

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import api.UploadService2
import app.media.UploadResult
import app.upload.ImageUploader
import app.upload.cdn.UploadClient
import com.lantalin.data.entity.media.OssSource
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
            uploadClient.startSyncUload(uploadApi.getUploadSetting().bucket, key, file)
            file.delete()
            UploadedImage(key, bounds.outWidth, bounds.outHeight, bytes.size.toLong())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
