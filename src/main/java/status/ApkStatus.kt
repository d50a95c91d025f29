package status

import com.lantalin.data.entity.detail.apk.ApkMediaInfo

/** An app's state as its detail page shows it (ApkRemoteApi.loadApkDetail): liked, reserved, its media links. */
data class ApkStatus(
    val isLiked: Boolean,
    val isReserved: Boolean,
    val media: List<ApkMediaInfo>,
)
