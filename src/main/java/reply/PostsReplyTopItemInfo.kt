package reply

/** A top-level reply to a post. */
class PostsReplyTopItemInfo
