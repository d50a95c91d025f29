/*
 * Maps a review reply from the network response to the app model: missing comment id, content or
 * nickname become empty strings, and the time passes through unchanged.
 */
package squareconverters

import app.square.model.SquareVerifyReplyInfo
import com.lantalin.data.network.entity.square.RespSquareVerifyReply
import mapper.BaseMapper

/**
 * RespSquareVerifyReply (响应层) -> SquareVerifyReplyInfo (业务层).
 */
object SquareVerifyReplyMapper : BaseMapper<RespSquareVerifyReply, SquareVerifyReplyInfo>() {

    override fun convert(input: RespSquareVerifyReply): SquareVerifyReplyInfo =
        SquareVerifyReplyInfo(input.commentId.orEmpty(), input.content.orEmpty(), input.nickname.orEmpty(), input.time)
}
