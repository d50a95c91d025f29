package backend

/**
 * The home recommendations (RecommendApi): a feed that hands out each recommended app once, in the
 * order they were put in (so a later call gets only newer ones, and an empty list ends it), and the
 * reports of what the user did with one.
 */
class HomeIndexEndpoints(private val backend: StubBackend) {

    private val pending = ArrayDeque<Map<String, Any?>>()

    /** The reports received: the app or activity id and the kind of event. */
    val recommendReports = mutableListOf<Pair<String, Int>>()

    /** Recommends the app [apkId] of [apkName]. */
    fun recommendApp(apkId: String, apkName: String, topic: String? = null) = synchronized(pending) {
        pending.addLast(
            mapOf(
                "type" to 1, "activity" to null, "video" to null,
                "apk" to mapOf(
                    "apkId" to apkId, "apkCover" to null, "apkName" to apkName, "updateTime" to System.currentTimeMillis(),
                    "topic" to topic, "icon1" to null, "owner" to null,
                    "icon2" to mapOf("key" to "", "path" to "", "width" to 0, "height" to 0, "source" to 0, "url" to ""),
                ),
            )
        )
    }

    fun register() = with(backend) {
        route("POST", "/v4/game/getRecommendV1") {
            ok(synchronized(pending) { pending.toList().also { pending.clear() } })
        }
        route("GET", "/v4/recommend/report") { call ->
            val id = call.query["game_id"] ?: return@route fail(400, "no game_id")
            val type = call.query["type"]?.toIntOrNull() ?: return@route fail(400, "no type")
            synchronized(recommendReports) { recommendReports += id to type }
            ok(null)
        }
    }
}
