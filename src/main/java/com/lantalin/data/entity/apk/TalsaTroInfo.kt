package com.lantalin.data.entity.apk

/** One app in search results. */
data class TalsaTroInfo(
    val id: String,
    val icon: String,
    val appName: String,
    val version: String,
)
