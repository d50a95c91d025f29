/*
 * Wraps a user and follow flags as a list item: uniqueId is the user's id, and last is time as a
 * decimal string.
 */
package app.user.personal

import com.lantalin.data.entity.user.simple.SimpleUserInfo
import list.ListItem

data class PersonalUserItem(
    val userInfo: SimpleUserInfo,
    val time: Long,
    val hasFollowMe: Boolean,
    val hasFollowed: Boolean,
) : ListItem {

    override val last: String get() = time.toString()

    override val uniqueId: String get() = userInfo.userId


}
