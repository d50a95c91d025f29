/*
 * Starts a user info refresh; the passed value is not used.
 */
package app.repository

internal class UpdateAvatarAction {

    suspend operator fun invoke(value: String) {
        UserRepositoryImpl.refreshUserInfo()
    }
}
