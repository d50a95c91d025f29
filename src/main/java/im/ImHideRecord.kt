package im

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A session hidden from the conversation list at the given time.
 */
@Entity(tableName = "im_hide_record")
data class ImHideRecord(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "session_id") val sessionId: String,
    val time: Long
)
