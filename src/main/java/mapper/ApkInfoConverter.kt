package mapper

import apkinfo.ApkInfo
import com.lantalin.data.network.entity.album.RespAlbumApkInfo

/** RespAlbumApkInfo → ApkInfo: one app of an album's app list. */
object ApkInfoConverter : BaseMapper<RespAlbumApkInfo, ApkInfo>() {

    override fun convert(input: RespAlbumApkInfo) = ApkInfo(
        apkId = input.apkId,
        name = input.name,
        packageName = input.packageName,
        versionCode = input.versionCode,
    )
}
