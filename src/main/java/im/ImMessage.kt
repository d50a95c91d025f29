package im

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored IM message of one account; source holds the whole message as JSON.
 */
@Entity(tableName = "im_message")
data class ImMessage(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "session_id") val sessionId: String,
    val uid: String,
    @ColumnInfo(name = "msg_id") val msgId: String,
    @ColumnInfo(name = "client_msg_id") val clientMsgId: String?,
    val time: Long,
    @ColumnInfo(name = "msg_type_str") val msgTypeStr: String,
    @ColumnInfo(name = "from_user") val fromUser: String,
    val sequence: Long,
    val status: Int,
    val source: String
)
