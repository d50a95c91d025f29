package im

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Marks a session as muted.
 */
@Entity(tableName = "im_quiet_record")
data class ImQuietRecord(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "session_id") val sessionId: String
)
