/*
 * Maps a network index type into IndexTypeInfo, passing the icon through OssImageMapper and the
 * name through TimeFormatter.
 */
package app.mapper.index

import com.lantalin.data.network.entity.index.RespIndexTypeInfo
import homeindex.IndexTypeInfo
import mapper.BaseMapper
import mapper.TimeFormatter
import ossmapper.OssImageMapper

object IndexTypeMapper : BaseMapper<RespIndexTypeInfo, IndexTypeInfo>() {
    override fun RespIndexTypeInfo.map(): IndexTypeInfo {
        return IndexTypeInfo(
            typeIcon = OssImageMapper.transform(typeIcon),
            typeName = TimeFormatter.transform(typeName)
        )
    }
}
