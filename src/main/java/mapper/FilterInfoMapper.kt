/*
 * Overrides BaseMapper's convert to build the list of tag filters.
 */
package mapper

import com.lantalin.data.network.entity.resp.filter.RespApkFilterInfo
import filter.ApkFilterInfo
import filter.ApkTypeFilterItem
import mapper.BaseMapper

/** The app tags to filter by (ApkApi.getGameTags). */
object FilterInfoMapper : BaseMapper<RespApkFilterInfo, ApkFilterInfo>() {
    /**
     * A null list gives no filter items, and a tag group without a title shows its key: key "rpg"
     * with a null title gets the title "rpg".
     */
    override fun convert(input: RespApkFilterInfo): ApkFilterInfo =
        ApkFilterInfo(input.list.orEmpty().map { ApkTypeFilterItem(it.key, it.title ?: it.key, it.items.orEmpty()) })
}
