package apkstatus

/** The review status of an app waiting for a manager. */
enum class VerifyApkStatus {
    WAITING,
}
