package dloadconverters

import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.data.network.entity.resp.RespApkDownInfo
import mapper.BaseMapper
import network.NetException

/**
 * RespApkDownInfo (响应层) -> ApkDloadInfo (业务层) for the app [apkId]. [albumId] is the album the
 * download starts from, if any; ApkDloadInfo has no place for it yet. An answer without download
 * info fails as any empty answer does.
 */
class ApkDloadInfoMapper(
    private val apkId: String,
    @Suppress("UNUSED_PARAMETER") albumId: String?,
) : BaseMapper<RespApkDownInfo?, ApkDloadInfo>() {

    override fun convert(input: RespApkDownInfo?): ApkDloadInfo {
        val info = input ?: throw NetException.EmptyData()
        return ApkDloadInfo.Success(
            apkId = apkId,
            label = info.label,
            iconUrl = info.iconUrl,
            pkgName = info.pkgName,
            versionCode = info.versionCode,
            versionName = info.versionName,
            patchList = info.patchList.orEmpty(),
        )
    }
}
