/*
 * Overrides BaseMapper's convert; the cover goes through OssImageMapper.
 */
package mapping

import app.album.AlbumListItem
import com.lantalin.data.network.entity.album.list.RespAlbumItem
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import mapper.BaseMapper
import ossmapper.OssImageMapper

/** An album of the user's lists; its images are the icons of its games. */
object AlbumMapper : BaseMapper<RespAlbumItem, AlbumListItem>() {
    /**
     * Games without an icon are left out of images, so three games with one null icon give two
     * images; count still comes from apkCount. A missing cover or user stays null, and a user's
     * null id or nick becomes empty.
     */
    override fun convert(input: RespAlbumItem): AlbumListItem = AlbumListItem(
        id = input.albumId,
        images = input.apkList.mapNotNull { it.icon },
        count = input.apkCount,
        title = input.title,
        createTime = input.createTime,
        updateTime = input.updateTime,
        collectCount = input.collectCount,
        cover = input.icon?.let(OssImageMapper::map),
        user = input.user?.let { SimpleUserInfo(it.userId.orEmpty(), it.avatar, it.nick.orEmpty()) },
    )
}
