/*
 * Starts a user info refresh only when the given info is null; non-null input does nothing.
 */
package app.repository

import com.lantalin.data.entity.user.simple.SimpleUserInfo

internal class NullUserInfoHandler {

    suspend operator fun invoke(info: SimpleUserInfo?) {
        if (info == null) {
            UserRepositoryImpl.refreshUserInfo()
        }
    }
}
