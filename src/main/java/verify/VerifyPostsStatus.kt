package verify

/** A post's review status, by the server's code [value]. */
data class VerifyPostsStatus(val value: Int) {

    fun code(): Int = value
}
