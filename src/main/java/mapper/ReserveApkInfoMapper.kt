/*
 * A standalone object, not a BaseMapper, so from is its only entry point; the cover goes through
 * OssImageMapper.
 */
package mapper

import com.lantalin.data.network.entity.resp.RespStoreReserveApkInfo
import ossmapper.OssImageMapper
import store.StoreReserveApkInfo

/** Maps an app of the store's reservation ranking. */
object ReserveApkInfoMapper {

    /**
     * Null tags become an empty list; the id, name and icon pass through unchanged.
     */
    fun from(info: RespStoreReserveApkInfo): StoreReserveApkInfo = StoreReserveApkInfo(
        apkId = info.id,
        label = info.name,
        icon = info.icon,
        cover = OssImageMapper.convert(info.cover),
        tags = info.tags.orEmpty(),
    )
}
