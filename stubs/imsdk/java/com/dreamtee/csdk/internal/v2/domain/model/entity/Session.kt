// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

/**
 * A session as one role sees it: [updateTime] is the time of its last message (or of its
 * creation), [cursor] the sequence of its last message (marking the session read up to it reads
 * everything).
 */
abstract class Session(
    val sessionId: String,
    private val updateTime: Long,
    private val cursor: Long,
    private var top: Boolean,
) {
    fun id(): String = sessionId
    fun updateTime(): Long = updateTime
    fun cursor(): Long = cursor
    fun isTop(): Boolean = top
    fun setTop(top: Boolean) {
        this.top = top
    }
}
