/*
 * Room access to hidden-session records: inserts replace any row with the same key, and reads
 * stream the records for a given list of session ids, re-emitting on every table change.
 */
package db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import im.ImHideRecord
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ImHideRecordDao {

    /**
     * 根据查询条件查询列表
     */
    @Query("select * from im_hide_record where session_id in (:sessionIdList);")
    abstract fun observeHideRecords(sessionIdList: List<String>): Flow<List<ImHideRecord>>

    /**
     * 插入隐藏记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertHideRecord(hideRecord: ImHideRecord)
}
