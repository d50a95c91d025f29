/*
 * Fetches the groups for the current member from the server through getGroupsByMemberUid, as a
 * suspending call.
 */
package app.repository

import com.lantalin.data.network.entity.resp.message.RespImGroupInfo

/**
 * 服务器群列表协程
 */
private class ServerGroupListFetcher(
    private val repository: MessageRepositoryImpl
) {
    suspend operator fun invoke(): List<RespImGroupInfo> {
        return repository.accessMessageApi().getGroupsByMemberUid()
    }
}
