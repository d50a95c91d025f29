/*
 * Overrides BaseMapper's convert to build a group member along with their follow state.
 */
package mapper

import com.lantalin.data.network.entity.chat.RespGroupUserInfo
import chat.GroupUserInfo
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import mapper.BaseMapper

/** Maps the server's RespGroupUserInfo to the app's GroupUserInfo. */
object GroupUserMapper : BaseMapper<RespGroupUserInfo, GroupUserInfo>() {
    /**
     * Only a followStatus of 1 counts as followed, so 0, 2 or any other code gives false; a null
     * nickname becomes empty.
     */
    override fun convert(input: RespGroupUserInfo): GroupUserInfo =
        GroupUserInfo(SimpleUserInfo(input.userId, input.avatar, input.nickname.orEmpty()), input.followStatus == 1)
}
