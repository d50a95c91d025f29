/*
 * Implements the IM SDK's Storage by saving sessions and messages through ImSessionDao, keyed by
 * the user id passed in. The session and message mappers convert entities on the way in and on the
 * way out.
 */
package im

import androidx.sqlite.db.SimpleSQLiteQuery
import com.dreamtee.csdk.internal.v2.config.Storage
import com.dreamtee.csdk.internal.v2.domain.model.entity.Message
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem
import db.dao.ImSessionDao
import im.conversation.MessageEntityMapper
import im.conversation.SessionEntityMapper
import org.koin.core.Koin

/** The IM SDK's store: sessions and messages of each signed-in role in the app's database. */
class ImStorage(koin: Koin) : Storage {
    /**
     * Resolved lazily from Koin on first use.
     */
    private val dao by koin.inject<ImSessionDao>()

    override fun saveSessions(uid: String, sessions: List<SessionItem>) {
        dao.replaceSessions(sessions.map { SessionEntityMapper.toSessionEntity(uid, it) })
    }

    override fun saveMessages(uid: String, messages: List<Message>) {
        dao.insertMessages(messages.map { MessageEntityMapper.toMessageEntity(uid, it) })
    }

    override fun updateMessage(uid: String, message: Message) {
        val entity = MessageEntityMapper.toMessageEntity(uid, message)
        // Inserts the message when none is stored for this user under its msgId, and otherwise
        // updates the stored row.
        if (dao.getMessage(uid, message.msgId) == null) dao.insertMessages(listOf(entity)) else dao.updateMessage(entity)
    }

    /**
     * Takes the newest size messages by sequence, then reverses them so the list runs from oldest
     * to newest.
     */
    override fun loadMessages(uid: String, sessionId: String, size: Int): List<Message> = dao.queryMessages(
        SimpleSQLiteQuery(
            "select * from im_message where uid = ? and session_id = ? order by sequence desc limit ?",
            arrayOf<Any>(uid, sessionId, size),
        )
    ).map(MessageEntityMapper::toMessage).reversed()
}
