/*
 * Fetches the group list from the repository's group repo through listGroups, as a suspending
 * call.
 */
package app.repository

import com.dreamtee.csdk.internal.v2.domain.model.entity.Group

/**
 * im 群列表协程
 */
private class ImGroupListFetcher(
    private val repository: MessageRepositoryImpl
) {
    suspend operator fun invoke(): List<Group> {
        return repository.accessGroupRepo().listGroups()
    }
}
