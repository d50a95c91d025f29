package apkitem

/** The state of an app picked by its unique id (ApkRemoteApi.fetchApkStatus). */
class ApkUniqueStatus
