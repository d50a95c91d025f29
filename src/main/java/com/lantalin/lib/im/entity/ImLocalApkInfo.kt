package com.lantalin.lib.im.entity

import download.model.ApkUrlInfo

/** An app sent from the sender's device in a private chat, with the URLs of its uploaded files. */
data class ImLocalApkInfo(
    val title: String,
    val icon: String,
    val packageName: String,
    val versionName: String,
    val size: Long,
    val sha256: String,
    val urls: List<ApkUrlInfo>,
)
