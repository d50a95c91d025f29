package app.verify.model

/** An app in the reviewed-apps list. */
data class VerifyApkRecord(val label: String)
