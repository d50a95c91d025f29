package reply

/** A reply under a top-level reply. */
class PostsReplySecondaryItem
