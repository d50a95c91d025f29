package app.verify.model

/** A review result for an app, by the server's code [value]. */
data class VerifyApkConstants(val value: Int) {

    fun code(): Int = value
}
