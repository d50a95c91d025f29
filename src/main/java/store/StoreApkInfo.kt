/*
 * Holds one app row of the store lists; both ListItem keys, uniqueId and last, return the app id.
 */
package store

import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.media.OssImageInfo
import list.ListItem

/** An app of a store list. */
data class StoreApkInfo(
    val apkId: String,
    val label: String,
    val icon: String,
    val cover: OssImageInfo,
    val tags: List<KeyValue>,
) : ListItem {
    override val uniqueId: String get() = apkId
    override val last: String get() = apkId
}
