package backend

/**
 * A manager's actions on a user that no other area answers: deleting the user's posts of one kind
 * (DELETE /v4/post/deleteByTypeAndUid?uid&post_type). Only a signed-in user may; each deletion is kept in
 * [deletedPosts] as (uid, post type).
 */
class ManageUserEndpoints(private val backend: StubBackend) {

    val deletedPosts = mutableListOf<Pair<String, String>>()

    fun register() = with(backend) {
        route("DELETE", "/v4/post/deleteByTypeAndUid") { call ->
            val uid = call.query["uid"].orEmpty()
            val type = call.query["post_type"].orEmpty()
            when {
                call.me.isEmpty() -> fail(401, "not signed in")
                uid.isEmpty() || type.isEmpty() -> fail(400, "no user or type")
                else -> ok(null).also { synchronized(deletedPosts) { deletedPosts += uid to type } }
            }
        }
    }
}
