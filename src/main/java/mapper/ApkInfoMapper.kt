package mapper

import com.lantalin.data.network.entity.community.RespCommunityApkInfo
import com.lantalin.data.network.entity.resp.RespStoreApkInfo
import community.CommunityApkInfo
import ossmapper.OssImageMapper
import store.StoreApkInfo

/** Maps the server's app records to the app's: a store list's apps and a community's header. */
object ApkInfoMapper {

    fun from(info: RespStoreApkInfo): StoreApkInfo = StoreApkInfo(
        apkId = info.id,
        label = info.name,
        icon = info.icon,
        cover = OssImageMapper.convert(info.cover),
        tags = info.tags.orEmpty(),
    )

    fun convert(info: RespCommunityApkInfo): CommunityApkInfo =
        CommunityApkInfo(info.name.orEmpty(), info.tabs.orEmpty(), info.sorts.orEmpty())
}
