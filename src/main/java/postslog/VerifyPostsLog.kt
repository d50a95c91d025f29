package postslog

/** One entry of a post's review log. */
class VerifyPostsLog
