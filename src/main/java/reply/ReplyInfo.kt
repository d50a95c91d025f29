package reply

/** A top-level reply as the reply list names it. */
typealias ReplyInfo = PostsReplyTopItemInfo
