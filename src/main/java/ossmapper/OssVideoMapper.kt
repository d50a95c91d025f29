/*
 * Converts the server's video description into OssVideoInfo, with its cover image nested inside.
 */
package ossmapper

import com.lantalin.data.entity.media.ImageFormat
import com.lantalin.data.entity.media.OssVideoInfo
import com.lantalin.data.entity.media.VideoCodec
import com.lantalin.data.network.entity.common.video.RespOssVideoInfo
import mapper.BaseMapper

object OssVideoMapper : BaseMapper<RespOssVideoInfo, OssVideoInfo>() {
    /**
     * The codec and the cover format are wrapped in VideoCodec and ImageFormat; null video and
     * cover URLs become empty, while the cover itself is read without a null check.
     */
    override fun convert(input: RespOssVideoInfo) = OssVideoInfo(
        path = input.path,
        codec = VideoCodec(input.codec),
        cover = OssVideoInfo.Cover(
            path = input.cover.path,
            format = ImageFormat(input.cover.format),
            width = input.cover.width,
            height = input.cover.height,
            url = input.cover.url.orEmpty(),
        ),
        url = input.url.orEmpty(),
    )
}
