/*
 * Builds a video request parameter from an OssVideoInfo, nesting the cover image as a
 * ReqImageUrlParam and the video's path and codec value as VideoInfo.
 */
package converters

import com.lantalin.data.entity.media.OssVideoInfo
import com.lantalin.data.network.entity.common.img.ReqImageUrlParam
import com.lantalin.data.network.entity.common.video.ReqVideoUrlParam
import mapper.BaseMapper

/**
 * OssVideoInfo (业务层) → ReqVideoUrlParam (请求参数)
 */
object VideoInfoToReqParam : BaseMapper<OssVideoInfo, ReqVideoUrlParam>() {

    override fun convert(input: OssVideoInfo): ReqVideoUrlParam {
        val cover = input.cover
        // Unlike ImageToReqParam, the image type here comes from the cover's format value, and the
        // cover is copied field by field.
        val coverParam = ReqImageUrlParam(
            path = cover.path,
            type = cover.format.value,
            width = cover.width,
            height = cover.height
        )

        return ReqVideoUrlParam(
            cover = coverParam,
            video = ReqVideoUrlParam.VideoInfo(
                path = input.path,
                type = input.codec.value
            )
        )
    }
}
