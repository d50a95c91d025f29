package verify

/** One review step of a post: who ([operator]) set which [status], when. */
data class VerifyPostsLogModel(
    val id: String,
    val content: String,
    val status: VerifyPostsStatus,
    val operator: String,
    val time: String,
)
