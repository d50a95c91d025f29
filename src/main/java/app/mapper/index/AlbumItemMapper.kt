/*
 * Converts a network album item into the home index album model. Icon, user and APK conversion are
 * handed to their own mappers.
 */
package app.mapper.index

import apkmapper.ApkListMapper
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2
import com.lantalin.data.network.entity.album.list.RespAlbumItem
import homeindex.IndexAlbumInfo
import mapper.BaseMapper
import mapper.UserInfoMapper
import ossmapper.OssImageMapper

object AlbumItemMapper : BaseMapper<RespAlbumItem, IndexAlbumInfo>() {
    override fun RespAlbumItem.map(): IndexAlbumInfo {
        // A null icon or user stays null. apk3 maps the whole APK list, but apks drops entries
        // without an apkId and uses an empty name when apkName is null.
        return IndexAlbumInfo(
            albumId = albumId,
            icon1 = icon?.let { OssImageMapper.transform(it) },
            apk3 = ApkListMapper.transformList(apkList),
            apkCount = apkCount,
            description = description,
            categoryId = categoryId,
            user = user?.let { UserInfoMapper.transform(it) },
            favoriteCount = favoriteCount,
            shareCount = shareCount,
            collectCount = collectCount,
            title = title,
            apks = apkList.mapNotNull { apk -> apk.apkId?.let { SimpleApkInfo2(it, apk.apkName.orEmpty(), apk.icon) } },
        )
    }
}
