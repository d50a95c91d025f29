/*
 * Converts a server user into SimpleUserInfo3 through one shared, lazily created instance.
 */
package converter

import com.lantalin.data.entity.user.simple.SimpleUserInfo3
import com.lantalin.data.network.entity.user.RespSimpleUserInfo3

/** Server users to the app's user records. */
class UserInfoConverter private constructor() {

    /**
     * A null nick becomes an empty string; userId and avatar pass through.
     */
    fun toSimpleUserInfo(info: RespSimpleUserInfo3): SimpleUserInfo3 = SimpleUserInfo3(info.userId, info.avatar, info.nick.orEmpty())

    companion object {
        // Kotlin's default lazy is synchronized, so all threads get one instance.
        val instance: UserInfoConverter by lazy { UserInfoConverter() }
    }
}
