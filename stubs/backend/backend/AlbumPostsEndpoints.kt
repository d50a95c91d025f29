package backend

/**
 * An album's posts: written by the signed-in user, listed newest first. Each is kept in the
 * square's store too, with its album, so the post like (POST /v4/post/like) counts for it and the square's feed shows it as an album's post.
 */
class AlbumPostsEndpoints(private val backend: StubBackend) {

    private class AlbumPost(val id: String, val uid: String, val images: List<Any?>, val createdAt: Long)

    private val store = LinkedHashMap<String, MutableList<AlbumPost>>()

    /** Puts the square's post [postId] of [uid] in the album [albumId], as if written there; returns its id. */
    fun add(albumId: String, postId: String, uid: String = "user-1"): String = synchronized(this) {
        store.getOrPut(albumId) { mutableListOf() }.add(0, AlbumPost(postId, uid, emptyList(), System.currentTimeMillis()))
        postId
    }

    /** The album the post [postId] was written in, or null. */
    fun albumOf(postId: String): String? = synchronized(this) { store.entries.firstOrNull { e -> e.value.any { it.id == postId } }?.key }

    /** The album's post ids, newest first. */
    fun posts(albumId: String): List<String> = synchronized(this) { store[albumId].orEmpty().map { it.id } }

    private fun postJson(post: AlbumPost): Map<String, Any?> {
        val square = backend.square.post(post.id)
        val user = backend.users.get(post.uid)
        return mapOf(
            "id" to post.id, "content" to square?.content, "images" to post.images,
            "user" to mapOf("id" to post.uid, "nick" to user?.nick.orEmpty(), "avatarUrl" to user?.avatar.orEmpty()),
            "isLike" to ((square?.likes ?: 0) > 0), "likeNum" to (square?.likes ?: 0), "createdAt" to post.createdAt,
        )
    }

    fun register() = with(backend) {
        route("POST", "/v4/collection/commitPost") { call ->
            val body = call.json().asJsonObject
            val albumId = body["id"]?.asString ?: return@route fail(400, "no album")
            val uid = call.me.takeIf { it.isNotEmpty() } ?: return@route fail(401, "not signed in")
            val images = gson.fromJson(body["images"], List::class.java).orEmpty()
            val post = AlbumPost(square.addPost(body["content"]?.asString.orEmpty(), uid, albumId = albumId), uid, images, System.currentTimeMillis())
            synchronized(this@AlbumPostsEndpoints) { store.getOrPut(albumId) { mutableListOf() }.add(0, post) }
            ok(postJson(post))
        }
        route("GET", "/v4/collection/collectPostPageList") { call ->
            val list = synchronized(this@AlbumPostsEndpoints) { store[call.query["id"]].orEmpty().toList() }
            page(call, list.map(::postJson)) { it["id"] as String }
        }
    }
}
