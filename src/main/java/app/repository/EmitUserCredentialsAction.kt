/*
 * Reads the user id and both tokens from AppConfig and emits them together as one FilterList on
 * the shared simpleUserState.
 */
package app.repository

import config.AppConfig
import app.filter.FilterList

internal class EmitUserCredentialsAction {

    suspend operator fun invoke() {
        val userId = AppConfig.userId
        val accessToken = AppConfig.accessToken
        val refreshToken = AppConfig.refreshToken
        // If any of the three is null, nothing is emitted; note the argument order is id, refresh
        // token, access token.
        if (userId != null && accessToken != null && refreshToken != null) {
            UserRepositoryImpl.simpleUserState.emit(FilterList(userId, refreshToken, accessToken))
        }
    }
}
