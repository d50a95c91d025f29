package app.repository

import android.net.Uri
import api.UploadService2
import app.upload.cdn.UploadClient
import avatar.AvatarRepository
import avatar.UploadedAvatar
import image.ImageRepository
import org.koin.core.Koin

/** An avatar goes to the CDN as the app's other images do; its URL is the upload bucket joined to the CDN key. */
class AvatarRepositoryImpl(koin: Koin) : AvatarRepository {
    private val images: ImageRepository by koin.inject()
    private val uploadApi: UploadService2 by koin.inject()
    private val uploadClient: UploadClient by koin.inject()

    override suspend fun upload(uri: Uri): UploadedAvatar? =
        images.uploadImage(uri)?.let { UploadedAvatar(uploadClient.buildUrl(uploadApi.getUploadSetting().bucket, it.url), it.url) }
}
