package app.verify.model

/** An app waiting for review, since [time]. */
data class VerifyApkItem(val time: Long)
