package mapper

import albumedit.AlbumEditInfo
import com.lantalin.data.network.entity.album.edit.RespAlbumEditInfo

/** RespAlbumEditInfo → AlbumEditInfo. */
object AlbumEditMapper : BaseMapper<RespAlbumEditInfo, AlbumEditInfo>() {

    override fun convert(input: RespAlbumEditInfo) = AlbumEditInfo()
}
