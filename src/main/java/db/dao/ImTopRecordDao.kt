/*
 * Room access to pinned-session records: inserts are ignored on conflict and deletes drop every
 * row for a session. The flows report one session's pinned flag or which ids from a given list are
 * pinned, so an empty list always yields an empty result.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import im.ImTopRecord
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ImTopRecordDao {

    /**
     * 删除置顶记录
     */
    @Query("delete from im_top_record where session_id = :sessionId;")
    abstract fun deleteTopRecord(sessionId: String)

    /**
     * 插入置顶记录
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTopRecord(topRecord: ImTopRecord)

    /**
     * 查询是否置顶
     */
    @Query("select count(1)>0 from im_top_record where session_id = :sessionId;")
    abstract fun observeIsTop(sessionId: String): Flow<Boolean>

    /**
     * 查询置顶sessionId列表
     */
    @Query("select session_id from im_top_record where session_id in (:sessionIdList);")
    abstract fun observeTopSessionIds(sessionIdList: List<String>): Flow<List<String>>
}
