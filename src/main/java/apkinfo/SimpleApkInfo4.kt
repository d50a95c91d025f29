package apkinfo

/** A short form of an app waiting for a manager's review. */
data class SimpleApkInfo4(val packageName: String, val label: String = "", val iconUrl: String? = null)
