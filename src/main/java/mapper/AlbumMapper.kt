package mapper

import album.AlbumListItem
import com.lantalin.data.network.entity.album.list.RespAlbumItem

/** An album that holds the app: its id and title, the icons of its apps and how many it holds. */
object AlbumMapper : BaseMapper<RespAlbumItem, AlbumListItem>() {
    override fun convert(input: RespAlbumItem): AlbumListItem = AlbumListItem(
        id = input.albumId,
        title = input.title,
        iconList = input.apkList.mapNotNull { it.icon },
        count = input.apkCount,
    )
}
