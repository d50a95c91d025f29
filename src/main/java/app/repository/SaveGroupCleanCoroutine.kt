/*
 * Saves a session's clear settings through the message API, turning the clearAll flag into a
 * numeric type code.
 */
package app.repository

import response.ResultWrapper

/**
 * 保存群聊清理配置协程
 */
private class SaveGroupCleanCoroutine(
    private val clearAll: Boolean,
    private val repository: MessageRepositoryImpl,
    private val sessionId: String,
    private val clearValue: Int
) {
    suspend operator fun invoke(): ResultWrapper {
        // clearAll true sends type 1, false sends type 2.
        val type = if (clearAll) 1 else 2
        return repository.accessMessageApi().setClearConfig(sessionId, type, clearValue)
    }
}
