package com.lantalin.data.entity.apk.simple

/** An app as the square and index rows show it. */
data class SimpleApkInfo2(val appId: String, val name: String = "", val icon: String? = null)
