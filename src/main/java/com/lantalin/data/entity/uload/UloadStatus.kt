package com.lantalin.data.entity.uload

/** Where an upload stands. */
sealed class UloadStatus {
    object Unknown : UloadStatus()
    object Working : UloadStatus()
    object Paused : UloadStatus()
    object Fail : UloadStatus()
    object Success : UloadStatus()
}
