package updaterecord

import simple.ApkBaseInfo

/** An installed app with a newer version on the server: the new version in [apkInfo], the installed one in [versionName]. */
data class UpdateRecordItem(
    val apkInfo: ApkBaseInfo,
    val versionName: String,
)
