package localalbum

import com.lantalin.common.entity.value.apk.ApkId

/** An installed app offered for an album; [pendingId] is the server's id while it is checked. */
data class LocalAlbumApk(
    val pkgName: String,
    val versionName: String,
    val pendingId: ApkId,
)
