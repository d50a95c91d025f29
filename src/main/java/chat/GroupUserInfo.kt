package chat

import com.lantalin.data.entity.user.simple.SimpleUserInfo
import list.ListItem

/** A member in a group's member list, and whether the signed-in user follows them. */
data class GroupUserInfo(
    val userInfo: SimpleUserInfo,
    val isFollowed: Boolean,
) : ListItem {
    override val uniqueId: String get() = userInfo.userId
    override val last: String get() = userInfo.userId
}
