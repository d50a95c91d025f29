package mapper

import com.lantalin.common.entity.value.apk.ApkId
import localalbum.LocalAlbumApk
import localapp.LocalAppInfo

/** LocalAppInfo (a row of local_app_info) → LocalAlbumApk, with no server id yet. */
object LocalAppMapper : BaseMapper<LocalAppInfo, LocalAlbumApk>() {

    override fun convert(input: LocalAppInfo) = LocalAlbumApk(
        pkgName = input.pkgName,
        versionName = input.versionName,
        pendingId = ApkId(""),
    )

    fun convertList(input: List<LocalAppInfo>): List<LocalAlbumApk> = input.map(::convert)
}
