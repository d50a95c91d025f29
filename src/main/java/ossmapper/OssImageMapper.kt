/*
 * Converts the server's image description into OssImageInfo; ReserveApkInfoMapper and AlbumMapper
 * call it for covers.
 */
package ossmapper

import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource
import com.lantalin.data.network.entity.common.img.RespOssImageInfo
import mapper.BaseMapper

object OssImageMapper : BaseMapper<RespOssImageInfo, OssImageInfo>() {
    /**
     * Only source is translated, through OssSource.fromValue; every other field is copied as sent.
     */
    override fun convert(input: RespOssImageInfo) = OssImageInfo(
        key = input.key,
        path = input.path,
        width = input.width,
        height = input.height,
        source = OssSource.fromValue(input.source),
        url = input.url,
    )
}
