package apkextra

/** Extra data of an app, as ApkRemoteApi.fetchApkExtra gives it. */
class ApkExtra
