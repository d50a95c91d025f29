/*
 * Room access to chat sessions and messages for an owner uid. Sessions are replaced wholesale
 * through replaceSessions or one by one with REPLACE. Messages are inserted with IGNORE, so stored
 * copies win, and are read back by id, by latest sequence or through caller-built SQL whose
 * columns must map onto ImMessage.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import im.ImMessage
import im.ImSession

@Dao
abstract class ImSessionDao {

    /**
     * Clears the session table and inserts the list in one transaction, so readers see either the
     * old set or the new one, never an empty table in between; an empty list leaves the table
     * empty.
     */
    @Transaction
    open fun replaceSessions(sessions: List<ImSession>) {
        deleteAllSessions()
        insertSessions(sessions)
    }

    /**
     * 获取最新的一条消息
     */
    @Query("select * from im_message where session_id=:sessionId order by sequence desc limit 1;")
    abstract fun getLatestMessage(sessionId: String): ImMessage?

    /**
     * 按照指定sql语句，查询消息信息
     */
    @RawQuery
    abstract fun queryMessages(sql: SupportSQLiteQuery): List<ImMessage>

    /**
     * 根据消息id，获取消息记录
     */
    @Query("select * from im_message where uid=:uid and msg_id=:msgId limit 1;")
    abstract fun getMessage(uid: String, msgId: String): ImMessage?

    /**
     * 根据拥有者uid获取最近的session列表
     */
    @Query("select * from im_session where uid=:uid order by update_time desc limit :limit;")
    abstract fun getSessions(uid: String, limit: Int): List<ImSession>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertMessages(messages: List<ImMessage>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSession(session: ImSession)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateMessage(message: ImMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertSessions(sessions: List<ImSession>)

    @Query("delete from im_session;")
    protected abstract fun deleteAllSessions()
}
