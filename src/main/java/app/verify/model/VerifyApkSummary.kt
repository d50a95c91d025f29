package app.verify.model

/** An app's review details. */
class VerifyApkSummary
