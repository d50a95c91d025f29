/*
 * Converts SessionItem to and from the stored ImSession row, keyed per account. The full item is
 * kept as JSON in source.
 */
package im.conversation

import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem
import com.dreamtee.csdk.utils.JSONUtils
import im.ImSession

object SessionEntityMapper {

    /**
     * A lastTime of zero or below is replaced by the current time, so every row has a positive
     * sort time.
     */
    fun toSessionEntity(uid: String, session: SessionItem) = ImSession(
        id = "$uid-${session.session.sessionId}",
        sessionId = session.session.sessionId,
        uid = uid,
        lastMessageTime = session.lastTime.takeIf { it > 0 } ?: System.currentTimeMillis(),
        source = JSONUtils.toJSONString(session)
    )

    fun toSessionItem(other: ImSession): SessionItem = JSONUtils.parseObject(other.source, SessionItem::class.java)
}
