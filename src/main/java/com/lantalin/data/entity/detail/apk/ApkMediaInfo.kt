package com.lantalin.data.entity.detail.apk

/** A media link of an app on its related page: its [title] and [url]. */
data class ApkMediaInfo(val title: String, val url: String)
