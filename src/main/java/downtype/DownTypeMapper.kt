package downtype

import download.DownType
import com.lantalin.data.network.entity.download.RespApkDownTypeInfo
import mapper.BaseMapper

/** How the app is to be downloaded from the album [albumId] or the chat group [groupId], if any. */
class DownTypeMapper(
    @Suppress("UNUSED_PARAMETER") albumId: String?,
    @Suppress("UNUSED_PARAMETER") groupId: String?,
) : BaseMapper<RespApkDownTypeInfo, DownType>() {
    override fun convert(input: RespApkDownTypeInfo): DownType = DownType()
}
