package com.lantalin.data.entity.apk.simple

import com.lantalin.data.entity.media.OssImageInfo
import list.ListItem

/** A short form of an app in a ranked list, with its player and reservation counts. */
data class SimpleApkInfo14(
    val apkId: String,
    val label: String,
    val icon: String,
    val cover: OssImageInfo,
    val playCount: Int,
    val reserveCount: Int,
) : ListItem {
    override val uniqueId: String get() = apkId
    override val last: String get() = apkId
}
