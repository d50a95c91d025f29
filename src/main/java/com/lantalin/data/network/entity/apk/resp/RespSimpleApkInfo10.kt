package com.lantalin.data.network.entity.apk.resp

/** A game in the pickers' game lists and searches, and the game of a normal post: its id, name, icon and player and reservation counts. */
data class RespSimpleApkInfo10(
    val id: String,
    val name: String?,
    val icon: String?,
    val playCount: Int = 0,
    val reserveCount: Int = 0,
)
