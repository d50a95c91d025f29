package reply

/** What the user may do with a reply. */
data class ReplyPermission(val reportReply: Boolean)
