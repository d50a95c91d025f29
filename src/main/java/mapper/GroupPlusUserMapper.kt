/*
 * Overrides BaseMapper's convert and wraps the server's member fields in a SimpleUserInfo.
 */
package mapper

import com.lantalin.data.network.entity.chat.plus.RespGroupPlusUserInfo
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import plus.GroupPlusUser
import mapper.BaseMapper

/** Maps the server's RespGroupPlusUserInfo to the app's GroupPlusUser. */
object GroupPlusUserMapper : BaseMapper<RespGroupPlusUserInfo, GroupPlusUser>() {
    /**
     * The id and avatar pass through as sent, and a null nickname becomes an empty string.
     */
    override fun convert(input: RespGroupPlusUserInfo): GroupPlusUser =
        GroupPlusUser(SimpleUserInfo(input.userId, input.avatar, input.nickname.orEmpty()))
}
