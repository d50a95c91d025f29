package model

/** A top-level reply under a post. */
class PostsReplyTopItem
