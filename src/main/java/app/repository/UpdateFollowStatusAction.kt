/*
 * Starts a user info refresh; the passed value is not used.
 */
package app.repository

internal class UpdateFollowStatusAction {

    suspend operator fun invoke(value: String) {
        UserRepositoryImpl.refreshUserInfo()
    }
}
