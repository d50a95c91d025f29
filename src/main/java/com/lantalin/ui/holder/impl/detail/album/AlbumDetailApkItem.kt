package com.lantalin.ui.holder.impl.detail.album

import apkinfo.ApkInfo
import apkstatus.ApkBtnStatus

/** An app of the album's list with its button's status. */
data class AlbumDetailApkItem(
    val info: ApkInfo,
    val status: ApkBtnStatus,
)
