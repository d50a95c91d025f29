package avatar

import android.net.Uri

/** Uploads a picture chosen for an avatar; null when nothing was uploaded. */
interface AvatarRepository {
    suspend fun upload(uri: Uri): UploadedAvatar?
}
