package im

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored IM session of one account; source holds the whole session as JSON.
 */
@Entity(tableName = "im_session")
data class ImSession(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "session_id") val sessionId: String,
    val uid: String,
    @ColumnInfo(name = "update_time") val lastMessageTime: Long,
    val source: String
)
