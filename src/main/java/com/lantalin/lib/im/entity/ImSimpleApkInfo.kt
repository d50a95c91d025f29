package com.lantalin.lib.im.entity

/** The app a shared post is about. */
data class ImSimpleApkInfo(val id: String, val name: String, val icon: String?)
