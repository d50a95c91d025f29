/*
 * Builds the review detail model from a response, passing both timestamps through
 * TimeFormatter.mapList and the log entries through VerifyPostsLogToModel.mapList, which resolves
 * each entry's content and status.
 */
package norvobex

import com.lantalin.data.network.entity.verify.posts.RespVerifyGaltaFen
import mapper.BaseMapper
import mapper.TimeFormatter
import verify.VerifyPostsDetailModel

/**
 * RespVerifyGaltaFen (响应层) -> VerifyPostsDetailModel (业务层)
 */
object VerifyGaltaFenToModel : BaseMapper<RespVerifyGaltaFen, VerifyPostsDetailModel>() {

    override fun convert(input: RespVerifyGaltaFen): VerifyPostsDetailModel {
        return VerifyPostsDetailModel(
            createdAt = TimeFormatter.mapList(input.createdAt),
            updatedAt = TimeFormatter.mapList(input.updatedAt),
            logs = VerifyPostsLogToModel.mapList(input.logs)
        )
    }
}
