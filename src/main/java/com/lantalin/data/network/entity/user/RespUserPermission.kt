package com.lantalin.data.network.entity.user

/** What the signed-in user may do. */
data class RespUserPermission(
    val verifyApk: Boolean,
    val verifyReport: Boolean,
    val verifySquare: Boolean,
    val verifyApkRecord: Boolean,
)
