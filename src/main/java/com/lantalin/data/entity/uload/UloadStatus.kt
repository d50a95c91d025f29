package com.lantalin.data.entity.uload

/** Where an upload stands. */
sealed class UloadStatus {
    /** How far the upload got, 0 to 1; the states here carry none, so it reads 0. */
    open val progress: Float get() = 0f

    object Unknown : UloadStatus()
    object Working : UloadStatus()
    object Paused : UloadStatus()
    object Fail : UloadStatus()
    object Success : UloadStatus()
}
