package apkmapper

import com.lantalin.data.network.entity.album.list.RespAlbumApkItem
import mapper.BaseMapper

/** An app of an album list → its icon address, null when it has none. */
object ApkListMapper : BaseMapper<RespAlbumApkItem, String?>() {
    override fun convert(input: RespAlbumApkItem): String? = input.icon
}
