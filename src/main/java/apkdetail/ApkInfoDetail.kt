package apkdetail

/** An app's details, as ApkRemoteApi.fetchApkInfo gives them. */
class ApkInfoDetail
