/*
 * Maps each server album entry to a local one: the id and title go into AlbumInsertInfo, and
 * hasInsert is passed through unchanged.
 */
package app.repository

import album.AlbumInsertInfo
import albuminsert.LocalApkInfo
import com.lantalin.data.network.entity.album.insert.RespAlbumInsertItem
import mapper.BaseMapper

/** RespAlbumInsertItem → LocalApkInfo: one album of the add-to-album list. */
object InsertItemConverter : BaseMapper<RespAlbumInsertItem, LocalApkInfo>() {

    override fun convert(input: RespAlbumInsertItem) = LocalApkInfo(AlbumInsertInfo(input.id, input.title), input.hasInsert)
}
