/*
 * Overrides BaseMapper's convert to carry the count of pending join requests.
 */
package mapper

import com.lantalin.data.network.entity.chat.RespGroupVerifyCountInfo
import message.GroupVerifyCountInfo
import mapper.BaseMapper

/** Maps the server's RespGroupVerifyCountInfo to the app's GroupVerifyCountInfo. */
object GroupVerifyCountInfoMapper : BaseMapper<RespGroupVerifyCountInfo, GroupVerifyCountInfo>() {
    /**
     * Passes the count through as sent, so the data class's default of 0 is not used here.
     */
    override fun convert(input: RespGroupVerifyCountInfo): GroupVerifyCountInfo = GroupVerifyCountInfo(input.count)
}
