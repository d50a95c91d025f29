/*
 * Sets a group's hidden state through the message API, turning the visible flag into a numeric
 * code.
 */
package app.repository

import response.ResultWrapper

/**
 * 切换群聊显隐状态协程
 */
private class ToggleGroupHideCoroutine(
    private val visible: Boolean,
    private val repository: MessageRepositoryImpl,
    private val groupId: String
) {
    suspend operator fun invoke(): ResultWrapper {
        // visible true sends 0, visible false sends 1.
        val hidden = if (visible) 0 else 1
        return repository.accessMessageApi().setHidden(groupId, hidden)
    }
}
