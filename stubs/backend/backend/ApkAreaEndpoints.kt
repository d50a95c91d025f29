package backend

/**
 * More of the app area: an app's posts by type (ApkApi.getGameTrendsPage) and the user rankings
 * (RankApi), each answered from what the test puts in the store.
 */
class ApkAreaEndpoints(private val backend: StubBackend) {

    /** The posts of each app and type, by post id (posts of the square's store). */
    private val posts = mutableMapOf<Pair<String, String>, MutableList<String>>()

    /** Writes a square post of each text, listed under [apkId]'s [type]. */
    fun addPosts(apkId: String, type: String, vararg contents: String) = synchronized(posts) {
        posts.getOrPut(apkId to type) { mutableListOf() } += contents.map { backend.square.addPost(it) }
    }

    /** The users of each ranking, by its path's last part (e.g. "levelRank"), as added: user id and ranked value (name and avatar are the user's). */
    private val ranks = mutableMapOf<String, MutableList<Pair<String, Long>>>()

    fun addRanked(rank: String, userId: String, value: Long) = synchronized(ranks) {
        ranks.getOrPut(rank) { mutableListOf() } += userId to value
    }

    /** The type code each ranking gives its values (0 active time in seconds, 1 downloads, 2 invites, 3 likes, 5 yesterday's experience). */
    private val rankTypes = mapOf("levelRank" to 5, "lastDayExpRank" to 5, "pullNewRank" to 2, "postLikeRank" to 3, "downloaderRank" to 1)

    fun register() = with(backend) {
        route("GET", "/v4/post/gameTrendsPageList") { call ->
            val ids = synchronized(posts) { posts[call.query["game_id"].orEmpty() to call.query["type"].orEmpty()].orEmpty().toList() }
            page(call, ids.mapNotNull(backend.square::post).map { mapOf("id" to it.id, "content" to it.content) }) { it["id"].orEmpty() }
        }
        rankTypes.forEach { (rank, type) ->
            route("GET", "/v4/rank/$rank") {
                // Numbered by value, highest first.
                val users = synchronized(ranks) { ranks[rank].orEmpty().sortedByDescending { it.second } }
                ok(users.mapIndexed { i, (userId, value) ->
                    val user = backend.users.get(userId)
                    val info = mapOf("userId" to userId, "nick" to user?.nick, "avatar" to user?.avatar)
                    mapOf("userInfo" to info, "type" to type, "value" to value, "sort" to i + 1, "activeTime" to 0)
                })
            }
        }
    }
}
