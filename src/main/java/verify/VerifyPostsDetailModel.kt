package verify

/** A post's review log: when it was created and last updated, and each review step. */
data class VerifyPostsDetailModel(
    val createdAt: String,
    val updatedAt: String,
    val logs: List<VerifyPostsLogModel>,
)
