package apkextra

/** Extra data of an app, as ApkRemoteApi.loadApkExtra gives it: its description. */
data class ApkExtra(val description: String)
