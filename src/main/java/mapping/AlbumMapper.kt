package mapping

import app.album.AlbumListItem
import com.lantalin.data.network.entity.album.list.RespAlbumItem
import mapper.BaseMapper

/** An album of the user's lists; its images are the icons of its games. */
object AlbumMapper : BaseMapper<RespAlbumItem, AlbumListItem>() {
    override fun convert(input: RespAlbumItem): AlbumListItem = AlbumListItem(
        id = input.albumId,
        images = input.apkList.mapNotNull { it.icon },
        count = input.apkCount,
        title = input.title,
        createTime = input.createTime,
        updateTime = input.updateTime,
        collectCount = input.collectCount,
    )
}
