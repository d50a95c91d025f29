package model

import status.ItemStatus

/** A download shown in a list: the app, the bytes so far of the total, and its local status. */
data class DownloadListItem(
    val packageId: String,
    val pkgName: String,
    val appName: String,
    val versionCode: Long,
    val versionName: String,
    val soFar: Long,
    val total: Long,
    val percent: Float,
    val localStatus: ItemStatus.Local
)
