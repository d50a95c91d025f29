package app.verify.model

import apkinfo.SimpleApkInfo4
import list.ListItem

/** An app ([apkId]) waiting for review, since [time]. */
data class VerifyApkItem(val time: Long, val apkId: String, val apkInfo: SimpleApkInfo4) : ListItem {
    override val uniqueId: String get() = apkId
    override val last: String get() = apkId
}
