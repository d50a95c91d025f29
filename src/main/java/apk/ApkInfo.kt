package apk

import com.lantalin.data.entity.apk.ApkUniqueId

/** An app as an album lists it. */
data class ApkInfo(
    val uniqueId: ApkUniqueId,
    val icon: String,
    val label: String,
    val status: ApkStatus,
    val description: String,
)
