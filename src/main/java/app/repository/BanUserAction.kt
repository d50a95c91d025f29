/*
 * Sends a block request for one user through the repository's user API and returns that call's
 * result wrapper.
 */
package app.repository

import com.lantalin.data.network.entity.req.ReqBanUserParam
import response.ResultWrapper

internal class BanUserAction(
    private val banned: Boolean,
    private val repository: UserRepositoryImpl,
    private val userId: String
) {

    suspend operator fun invoke(): ResultWrapper {
        // A banned flag of true sends -1 and false sends 1.
        val value = if (banned) -1 else 1
        return repository.userApi.blockUsers(ReqBanUserParam(userId, value))
    }
}
