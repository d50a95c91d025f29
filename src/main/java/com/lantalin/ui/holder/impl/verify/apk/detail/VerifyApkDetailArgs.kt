package com.lantalin.ui.holder.impl.verify.apk.detail

/** Which app the review detail shows: opened from the app, or from a report on it. */
sealed class VerifyApkDetailArgs {
    abstract val apkId: String

    data class FromApk(override val apkId: String) : VerifyApkDetailArgs()

    data class FromReport(override val apkId: String, val reportId: String) : VerifyApkDetailArgs()
}
