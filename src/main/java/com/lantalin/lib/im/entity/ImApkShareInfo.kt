package com.lantalin.lib.im.entity

/** An app shared in a chat. */
data class ImApkShareInfo(val apkId: String, val name: String, val iconUrl: String?, val pkg: String, val versionName: String)
