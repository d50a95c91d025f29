/*
 * Maps the server's search home answer to the app model, built from its albums alone.
 */
package search

import app.mapper.index.AlbumItemMapper
import com.lantalin.data.network.entity.resp.search.RespSearchHomeInfo
import home.SearchHomeInfo
import mapper.BaseMapper

/** The search home answer (ApkApi.searchHome). */
object SearchHomeMapper : BaseMapper<RespSearchHomeInfo, SearchHomeInfo>() {
    /**
     * A null album list maps to an empty one.
     */
    override fun convert(input: RespSearchHomeInfo): SearchHomeInfo =
        SearchHomeInfo(AlbumItemMapper.mapList(input.albums.orEmpty()))
}
