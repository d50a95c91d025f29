/*
 * Turns a user record from the search response into the UserItem that the user search lists.
 */
package app.convert

import app.model.UserItem
import com.lantalin.data.network.entity.find.RespFindUserItem
import mapper.BaseMapper

/** Maps a user the search found. */
object UserConverter : BaseMapper<RespFindUserItem, UserItem>() {

    /**
     * A missing nick becomes an empty name, while the avatar is passed on and may stay null.
     */
    override fun convert(input: RespFindUserItem): UserItem = UserItem(input.userId, input.nick.orEmpty(), input.avatar)
}
