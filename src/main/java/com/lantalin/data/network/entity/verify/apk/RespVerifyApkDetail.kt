package com.lantalin.data.network.entity.verify.apk

/** The review log of a game, with the game's name, package, version and icon. */
data class RespVerifyApkDetail(
    val gameId: String,
    val label: String,
    val pkgName: String,
    val versionName: String?,
    val iconUrl: String?,
    val logs: List<RespVerifyApkLog>?,
)

/** One step of a game's review: the reviewer and what they did. */
data class RespVerifyApkLog(val userId: String, val nickname: String?, val avatar: String?, val content: String, val time: Long)
