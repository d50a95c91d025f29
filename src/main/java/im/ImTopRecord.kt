package im

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Marks a session as pinned to the top.
 */
@Entity(tableName = "im_top_record")
data class ImTopRecord(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "session_id") val sessionId: String
)
