/*
 * Room access to do-not-disturb records, with one-shot insert and delete and flows that report one
 * session's flag or every quiet session id. Repeated inserts keep observeIsQuiet true, and it
 * turns false once deleteQuietRecord removes every row for that session.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import im.ImQuietRecord
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ImQuietRecordDao {

    /**
     * 删除免打扰记录
     */
    @Query("delete from im_quiet_record where session_id = :sessionId;")
    abstract fun deleteQuietRecord(sessionId: String)

    /**
     * 插入免打扰记录
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertQuietRecord(quietRecord: ImQuietRecord)

    /**
     * 查询是否免打扰
     */
    @Query("select count(1)>0 from im_quiet_record where session_id = :sessionId;")
    abstract fun observeIsQuiet(sessionId: String): Flow<Boolean>

    /**
     * 查询免打扰sessionId列表
     */
    @Query("select session_id from im_quiet_record;")
    abstract fun observeQuietSessionIds(): Flow<List<String>>
}
