/*
 * Turns a server album-edit response into AlbumEditInfo, with a missing description or game list
 * made empty and the cover mapped only when present.
 */
package mapper

import contract.ApkSource
import albumedit.AlbumEditInfo
import com.lantalin.data.network.entity.album.edit.RespAlbumEditInfo
import ossmapper.OssImageMapper

/** RespAlbumEditInfo → AlbumEditInfo. */
object AlbumEditMapper : BaseMapper<RespAlbumEditInfo, AlbumEditInfo>() {

    override fun convert(input: RespAlbumEditInfo) = AlbumEditInfo(
        title = input.title,
        desc = input.desc.orEmpty(),
        apkList = input.games.orEmpty().map {
            // A game with an apkId becomes a Remote source; otherwise a Local source is filled
            // from the record's other fields, with missing strings empty, missing numbers 0 and an
            // empty icon path.
            it.apkId?.let(ApkSource::Remote) ?: ApkSource.Local(
                appName = it.size.orEmpty(),
                pkgName = it.pkgName.orEmpty(),
                sha256 = it.score.orEmpty(),
                apkType = it.apkType ?: 0,
                versionName = it.binderPlugin.orEmpty(),
                versionCode = it.featured ?: 0L,
                iconPath = "",
            )
        },
        cover = input.covers?.let(OssImageMapper::map),
    )
}
