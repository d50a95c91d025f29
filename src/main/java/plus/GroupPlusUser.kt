package plus

import com.lantalin.data.entity.user.simple.SimpleUserInfo
import list.ListItem

/** A user who can be added to a group: the user as pickers show one. */
data class GroupPlusUser(val userInfo: SimpleUserInfo) : ListItem {
    override val uniqueId: String get() = userInfo.userId
    override val last: String get() = userInfo.userId
}
