package com.lantalin.data.network.entity.resp

import com.lantalin.data.entity.media.OssPatchZip

/** Download info of an app (ApkApi.getApkDownloader): its name, icon, package, version and patches. */
data class RespApkDownInfo(
    val label: String,
    val iconUrl: String,
    val pkgName: String,
    val versionCode: Long,
    val versionName: String,
    val patchList: List<OssPatchZip>?,
)
