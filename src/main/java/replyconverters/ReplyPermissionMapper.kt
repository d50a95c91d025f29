/*
 * Maps the server's reply permission to the app's model, copying its single report flag unchanged.
 */
package replyconverters

import com.lantalin.data.network.entity.detail.posts.RespReplyPermission
import mapper.BaseMapper
import reply.ReplyPermission

/**
 * RespReplyPermission (响应层) -> ReplyPermission (业务层)
 */
object ReplyPermissionMapper : BaseMapper<RespReplyPermission, ReplyPermission>() {

    /**
     * One field, copied as is.
     */
    override fun convert(input: RespReplyPermission): ReplyPermission =
        ReplyPermission(reportReply = input.reportReply)
}
