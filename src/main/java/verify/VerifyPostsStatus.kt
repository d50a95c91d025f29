package verify

/**
 * A post's review status, by the server's code [value]: 0 [Reviewing], 1 [Passed], 2 [Rejected].
 * Any other code the server sends reads as [Unknown], whose own code is -1.
 */
sealed class VerifyPostsStatus(val value: Int) {

    fun code(): Int = value

    object Reviewing : VerifyPostsStatus(0)

    object Passed : VerifyPostsStatus(1)

    object Rejected : VerifyPostsStatus(2)

    object Unknown : VerifyPostsStatus(-1)
}
