/*
 * Suspend function that saves each user info it receives through the repository's saveUserInfo.
 */
package app.repository

import app.user.entity.UserInfo

internal class EachUserInfoFunction(
    private val repository: UserRepositoryImpl
) : suspend (UserInfo) -> Unit {

    override suspend fun invoke(p1: UserInfo) {
        repository.saveUserInfo(p1)
    }
}
