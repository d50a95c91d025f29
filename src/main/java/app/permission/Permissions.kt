package app.permission

/** The signed-in user's permissions. */
data class Permissions(
    val verifyApk: Boolean,
    val verifyReport: Boolean,
    val verifySquare: Boolean,
    val verifyApkRecord: Boolean,
)
