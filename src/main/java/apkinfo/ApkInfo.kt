package apkinfo

import list.ListItem

/** An app of an album's app list. */
data class ApkInfo(
    val apkId: String,
    val name: String,
    val packageName: String,
    val versionCode: Long,
) : ListItem {
    override val uniqueId: String get() = apkId
    override val last: String get() = apkId
}
