package com.lantalin.data.entity.apk.simple

/** An app as the search suggestions and the group file picker show it. */
data class SimpleApkInfo6(
    val icon: String,
    val label: String,
)
