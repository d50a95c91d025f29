package db

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Ids of muted sessions, read from the quiet records.
 */
@Dao
abstract class MuteSessionDao {

    @Query("select session_id from im_quiet_record;")
    abstract fun mutedSessionIds(): Flow<List<String>>
}
