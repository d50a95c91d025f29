/*
 * Turns a server user list row into a PersonalUserItem: the nested user becomes a SimpleUserInfo
 * of id, avatar and nick, and the time and both follow flags are copied unchanged.
 */
package converter

import app.user.personal.PersonalUserItem
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.data.network.entity.personal.RespPersonalUserItem
import mapper.BaseMapper

object PersonalUserMapper : BaseMapper<RespPersonalUserItem, PersonalUserItem>() {
    override fun convert(input: RespPersonalUserItem): PersonalUserItem = PersonalUserItem(
        userInfo = SimpleUserInfo(input.userInfo.id, input.userInfo.avatarUrl, input.userInfo.nick),
        time = input.time,
        hasFollowMe = input.hasFollowMe,
        hasFollowed = input.hasFollowed,
    )
}
