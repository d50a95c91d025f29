/*
 * Copies an ImageSource's path, type, width and height unchanged into a ReqImageUrlParam for use
 * as a request parameter.
 */
package converters

import com.lantalin.data.network.entity.common.img.ReqImageUrlParam
import image.ImageSource
import mapper.BaseMapper

/**
 * ImageSource (业务层) → ReqImageUrlParam (请求参数)
 */
object ImageToReqParam : BaseMapper<ImageSource, ReqImageUrlParam>() {

    override fun convert(input: ImageSource) = ReqImageUrlParam(
        path = input.path,
        type = input.type,
        width = input.width,
        height = input.height
    )
}
