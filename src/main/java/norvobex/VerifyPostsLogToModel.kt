/*
 * Converts one review log entry from the response into its model: id and operator are copied,
 * content goes through LogContentToModel, status through IntToVerifyStatus, and time through
 * TimeFormatter.mapList.
 */
package norvobex

import com.lantalin.data.network.entity.verify.posts.RespVerifyPostsLog
import contentconverters.LogContentToModel
import mapper.BaseMapper
import mapper.TimeFormatter
import verify.VerifyPostsLogModel

/**
 * RespVerifyPostsLog (响应层) -> VerifyPostsLogModel (业务层)
 */
object VerifyPostsLogToModel : BaseMapper<RespVerifyPostsLog, VerifyPostsLogModel>() {

    override fun convert(input: RespVerifyPostsLog): VerifyPostsLogModel {
        return VerifyPostsLogModel(
            id = input.id,
            content = LogContentToModel.map(input.content),
            status = IntToVerifyStatus.map(input.status),
            operator = input.operator,
            time = TimeFormatter.mapList(input.time)
        )
    }
}
