package apkstatus

/** The review status of an app waiting for a manager. */
class VerifyApkStatus
