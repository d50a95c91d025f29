package app.verify.model

/** An app in the reviewed-apps list. */
class VerifyApkRecord
