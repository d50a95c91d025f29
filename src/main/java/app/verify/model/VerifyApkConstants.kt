package app.verify.model

/** A review result for an app, by the server's code [value]. */
data class VerifyApkConstants(val value: Int) {

    fun code(): Int = value

    /** The review status an app row shows. */
    object ApkStatus {
        @JvmField
        val WAITING = apkstatus.VerifyApkStatus.WAITING
    }
}
