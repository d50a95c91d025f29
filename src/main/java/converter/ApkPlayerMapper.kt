/*
 * Copies an app's base info from the server record into ApkBaseInfo field by field, under the same
 * names, with no defaults or filtering.
 */
package converter

import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo4
import mapper.BaseMapper
import simple.ApkBaseInfo

/** An app's base info (ApkApi.getGameBaseInfo). */
object ApkPlayerMapper : BaseMapper<RespSimpleApkInfo4, ApkBaseInfo>() {
    /**
     * Nullable values pass through unchanged.
     */
    override fun convert(input: RespSimpleApkInfo4): ApkBaseInfo = ApkBaseInfo(
        apkId = input.apkId,
        label = input.label,
        iconUrl = input.iconUrl,
        pkgName = input.pkgName,
        versionCode = input.versionCode,
        versionName = input.versionName,
        size = input.size,
    )
}
