package app.share.model

/** The user's invite information. */
class ShareApkInfo
