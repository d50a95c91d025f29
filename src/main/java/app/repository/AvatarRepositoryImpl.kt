package app.repository

import android.net.Uri
import avatar.AvatarRepository
import avatar.UploadedAvatar
import image.ImageRepository
import org.koin.core.Koin

/** A group's avatar goes to the CDN as the app's other images do; the CDN key stands as its URL. */
class AvatarRepositoryImpl(koin: Koin) : AvatarRepository {
    private val images: ImageRepository by koin.inject()

    override suspend fun upload(uri: Uri): UploadedAvatar? = images.uploadImage(uri)?.let { UploadedAvatar(it.url, it.url) }
}
