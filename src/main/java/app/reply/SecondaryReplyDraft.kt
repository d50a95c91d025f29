package app.reply

/** A reply under the top-level reply [topReplyId], answering [toReplyId] of [toUserId] when set. */
data class SecondaryReplyDraft(val topReplyId: String, val text: String, val toReplyId: String?, val toUserId: String?)
