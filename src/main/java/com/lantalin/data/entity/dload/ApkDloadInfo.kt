package com.lantalin.data.entity.dload

import com.lantalin.data.entity.media.OssPatchZip

/** What the server says about downloading an app. */
sealed class ApkDloadInfo {

    data class Success(
        val apkId: String,
        val label: String,
        val iconUrl: String,
        val pkgName: String,
        val versionCode: Long,
        val versionName: String,
        val patchList: List<OssPatchZip>,
    ) : ApkDloadInfo()
}
