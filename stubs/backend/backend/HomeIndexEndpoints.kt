package backend

/**
 * The home recommendations (RecommendApi): the recommended apps and activities in the order they were
 * put in, the page the request's body asks for (a short page ends it), and the reports of what the
 * user did with one; the app search (ApkApi.searchGames: apps whose name holds
 * the words, page by page) and the search home's two calls; the index's stock records (newest first,
 * page by page, each with its app and user from the store) and top tags.
 */
class HomeIndexEndpoints(private val backend: StubBackend) {

    private val recommended = mutableListOf<Map<String, Any?>>()

    /** The reports received: the app or activity id and the kind of event. */
    val recommendReports = mutableListOf<Pair<String, Int>>()

    /** Recommends the app [apkId] of [apkName]. */
    fun recommendApp(apkId: String, apkName: String, topic: String? = null) = synchronized(recommended) {
        recommended += mapOf("type" to 1, "activity" to null, "video" to null, "apk" to recommendedApk(apkId, apkName, topic))
    }

    /** Recommends the activity [activityId], [title] with its cover at [coverPath], of the app [apkId] of [apkName] (type 2). */
    fun recommendActivity(activityId: String, title: String, coverPath: String, apkId: String, apkName: String) = synchronized(recommended) {
        recommended += mapOf(
            "type" to 2, "video" to null, "apk" to recommendedApk(apkId, apkName, null),
            "activity" to mapOf("activityId" to activityId, "title" to title, "cover" to image(coverPath)),
        )
    }

    private fun recommendedApk(apkId: String, apkName: String, topic: String?) = mapOf(
        "apkId" to apkId, "apkCover" to null, "apkName" to apkName, "updateTime" to System.currentTimeMillis(),
        "topic" to topic, "icon1" to null, "owner" to null,
    )

    /** A recommendation as it is answered: its app's icon is the one the apps' store holds. */
    private fun answered(item: Map<String, Any?>) =
        item + ("apk" to (item["apk"] as Map<*, *>).let { it + ("icon2" to image(backend.apks.app(it["apkId"] as String?)?.icon.orEmpty())) })

    /** A stored image: its key (or its address) and its address on the CDN. */
    private fun image(path: String) = mapOf("key" to path, "path" to path, "width" to 0, "height" to 0, "source" to 0, "url" to path.takeIf { it.isNotEmpty() }?.let(backend.cdn::address).orEmpty())

    private val searchable = mutableListOf<Map<String, String>>()

    /** An app that the search finds by its [name]. */
    fun addSearchable(apkId: String, name: String, version: String = "1.0") = synchronized(searchable) {
        searchable += mapOf("id" to apkId, "appName" to name, "version" to version)
    }

    /** Takes app [apkId] out of the search, as its uploader deleted it. */
    fun removeSearchable(apkId: String) = synchronized(searchable) { searchable.removeAll { it["id"] == apkId } }

    /** A searchable app as it is answered, with the icon the apps' store holds for it. */
    private fun withIcon(app: Map<String, String>) = app + ("icon" to backend.apks.app(app["id"])?.icon.orEmpty())

    /** The name of the searchable app [apkId], or null. */
    fun searchableName(apkId: String): String? = synchronized(searchable) { searchable.firstOrNull { it["id"] == apkId }?.get("appName") }

    /** The words of the search home calls received. */
    val searchHomeWords = mutableListOf<String>()

    /** Words searched on the search home, as if by other users: they count towards the hot words. */
    fun addSearched(vararg words: String) = synchronized(searchHomeWords) { searchHomeWords.addAll(words) }

    private val stocks = ArrayDeque<Triple<String, String, Long>>()

    /** A stock record of the index: [userId] stocked the listed app [apkId]. */
    fun addStockRecord(userId: String, apkId: String) = synchronized(stocks) { stocks.addFirst(Triple(userId, apkId, System.currentTimeMillis())) }

    private val tags = mutableListOf<Map<String, Any>>()

    /** A top tag of the index, [name] with its icon at [iconUrl]. */
    fun addTag(name: String, iconUrl: String) = synchronized(tags) {
        tags += mapOf("typeName" to name, "typeIcon" to mapOf("key" to "", "path" to "", "width" to 0, "height" to 0, "source" to 1, "url" to iconUrl))
    }

    fun register() = with(backend) {
        route("GET", "/v4/game/list") { call ->
            val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val records = synchronized(stocks) { stocks.toList() }.mapNotNull { (userId, apkId, time) ->
                val user = users.get(userId) ?: return@mapNotNull null
                val app = apks.app(apkId) ?: return@mapNotNull null
                mapOf("apk" to apks.indexApk(app), "time" to time,
                    "user" to mapOf("userId" to user.userId, "nick" to user.nick, "avatar" to user.avatar, "showPlay" to user.showPlay))
            }
            ok(records.drop((page - 1) * size).take(size))
        }
        route("GET", "/v4/tag/topList") { call ->
            ok(synchronized(tags) { tags.take(call.query["limit"]?.toIntOrNull() ?: tags.size) })
        }
        route("GET", "/v4/game/search") { call ->
            val words = call.query["name"].orEmpty()
            if (words.isBlank()) return@route fail(400, "no words")
            val found = synchronized(searchable) { searchable.filter { it.getValue("appName").contains(words, ignoreCase = true) } }
            val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            ok(found.drop((page - 1) * size).take(size).map(::withIcon))
        }
        // Before a search: the words searched most, and the apps they find.
        route("GET", "/v4/game/recommendSearch") {
            val hot = synchronized(searchHomeWords) { searchHomeWords.filter { it.isNotBlank() }.groupingBy { it }.eachCount() }
                .entries.sortedByDescending { it.value }.take(10).map { it.key }
            val apps = synchronized(searchable) { searchable.filter { app -> hot.any { app.getValue("appName").contains(it, ignoreCase = true) } } }
            ok(mapOf("hotWords" to hot, "recommendApps" to apps.map(::withIcon)))
        }
        // The albums whose title holds the words.
        route("GET", "/v4/game/searchHome") { call ->
            val words = call.query["name"].orEmpty()
            synchronized(searchHomeWords) { searchHomeWords += words }
            ok(mapOf("albums" to backend.albums.all().filter { words.isNotBlank() && it.title.contains(words, ignoreCase = true) }))
        }
        route("POST", "/v4/game/getRecommendV1") { call ->
            val body = call.json().asJsonObject
            val size = body["pageSize"]?.asInt?.takeIf { it > 0 } ?: 20
            val page = body["page"]?.asInt?.takeIf { it > 0 } ?: 1
            ok(synchronized(recommended) { recommended.drop((page - 1) * size).take(size) }.map(::answered))
        }
        route("GET", "/v4/recommend/report") { call ->
            val id = call.query["game_id"] ?: return@route fail(400, "no game_id")
            val type = call.query["type"]?.toIntOrNull() ?: return@route fail(400, "no type")
            synchronized(recommendReports) { recommendReports += id to type }
            ok(null)
        }
    }
}
