package backend

/**
 * An app of the store, listed in [area] for Android, under [categoryId], in the rankings [rankKeys]
 * (the store's, and the app's own ranking of games or other apps, by [game]), with its [players] and [reservations].
 */
data class StoreApp(
    val id: String,
    val name: String,
    val area: String,
    val categoryId: String = "",
    val rankKeys: Set<String> = emptySet(),
    val reservable: Boolean = false,
    val icon: String = "",
    val cover: StoreImage = StoreImage(),
    val tags: List<Map<String, String>> = emptyList(),
    val game: Boolean = true,
    val players: Int = 0,
    val reservations: Int = 0,
)

/** An image as the store's answers give it (an OSS image). */
data class StoreImage(val key: String = "", val path: String = "", val width: Int = 0, val height: Int = 0, val source: Int = 1, val url: String = "")

/** A post of an app's community, under the tab [tab] and listed in the sort [sort]; [title] names it in the list. */
data class CommunityPost(val id: String?, val tab: String, val sort: String, val title: String? = null)

/**
 * The store's lists (answered as the envelope's plain list of a page's items), an app's community
 * (header and paged posts), boot data, share texts (a listed app's or a post's name and short link), upload limits, email codes, reports and the
 * user search, all from what the tests put in.
 */
class StoreAndCommonEndpoints(private val backend: StubBackend) {

    private val apps = mutableListOf<StoreApp>()
    private val categories = mutableListOf<Triple<String, String, String>>()
    private val communities = mutableMapOf<String, MutableList<CommunityPost>>()

    /** The boot data's three parts. */
    var bootInfo = mapOf("first" to "boot-1", "second" to "boot-2", "third" to "boot-3")

    /** How many short links the server has made. */
    @Volatile
    var shortUrlCalls = 0
        private set

    /** The email codes sent (the bodies of the requests, each with the code sent) and the reports (tip-offs) received. */
    val sentCodes = mutableListOf<Map<*, *>>()
    val tipOffs = mutableListOf<Map<*, *>>()

    /** The code last sent to [email] (kept with the request's body), null when none was. */
    fun codeOf(email: String): String? = synchronized(sentCodes) { sentCodes.lastOrNull { it["email"] == email }?.get("code") as String? }

    /** Areas whose store lists answer with an error, as a server that can't serve them. */
    val failingAreas: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    fun addApps(vararg app: StoreApp) = synchronized(apps) { apps.addAll(app) }

    /** A recommended category [id] of [area], titled [title]. */
    fun addCategory(area: String, id: String, title: String = id) = synchronized(categories) { categories.add(Triple(area, id, title)) }

    /** An app's community, which exists once it has been given (even with no posts). */
    fun addCommunity(apkId: String, vararg post: CommunityPost) =
        synchronized(communities) { communities.getOrPut(apkId) { mutableListOf() }.addAll(post) }

    fun register() = with(backend) {
        route("GET", "/v4/store/recommend") { call ->
            listPage(call, synchronized(categories) { categories.filter { it.first == call.query["area"] && android(call) } }
                .map { (_, id, title) -> mapOf("id" to id, "title" to title, "apps" to synchronized(apps) { apps.filter { it.categoryId == id } }) })
        }
        route("GET", "/v4/store/search") { call ->
            val words = call.query["key_word"].orEmpty()
            listPage(call, storeApps(call) { it.name.contains(words, ignoreCase = true) })
        }
        route("GET", "/v4/store/categoryGames") { call ->
            listPage(call, synchronized(apps) { apps.filter { it.categoryId == call.query["category_id"] } })
        }
        route("GET", "/v4/store/subscribeRank") { call -> listPage(call, storeApps(call) { it.reservable }) }
        route("GET", "/v4/store/rank") { call -> listPage(call, storeApps(call) { call.query["key"] in it.rankKeys }) }
        route("POST", "/v4/game/gameRankPageList") { call ->
            // The app's ranking of all areas: the body's sort is the ranking, is_game picks games or other apps.
            val body = call.json().asJsonObject
            val ranked = synchronized(apps) { apps.filter { body["sort"]?.asString in it.rankKeys && it.game == (body["is_game"]?.asInt == 1) } }
            val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            backend.json(mapOf("page" to page, "pageSize" to size, "total" to ranked.size, "hasNext" to (page * size < ranked.size),
                "items" to ranked.drop((page - 1) * size).take(size).map {
                    mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "cover" to it.cover, "playCount" to it.players, "reserveCount" to it.reservations)
                }))
        }

        route("GET", "/v4/bbs/header") { call ->
            val apkId = call.query["game_id"]
            val posts = synchronized(communities) { communities[apkId]?.toList() } ?: return@route fail(404, "no such community")
            // The tabs and sorts are those its posts are under (each one's value is also its id); the name is the listed app's.
            fun keyValues(names: List<String>) = names.distinct().map { mapOf("key" to it, "value" to it) }
            ok(mapOf("id" to apkId, "name" to (backend.apks.app(apkId)?.label ?: apkId),
                "tabs" to keyValues(posts.map { it.tab }), "sorts" to keyValues(posts.map { it.sort })))
        }
        route("GET", "/v4/bbs/newPostPageList") { call ->
            val posts = synchronized(communities) { communities[call.query["game_id"]].orEmpty().toList() }
            page(call, posts.filter { it.tab == call.query["tab_id"] && it.sort == call.query["sort_id"] }) { it.id.orEmpty() }
        }

        route("GET", "/v4/public/boot") { ok(bootInfo) }
        route("GET", "/v4/public/getShortUrl") { call ->
            shortUrlCalls++
            // The share text: the listed app's name (type 1) or the post's text (type 2), then its short link.
            val id = call.query["id"].orEmpty()
            val name = when (call.query["type"]) {
                "1" -> backend.apks.app(id)?.label
                "2" -> backend.square.post(id)?.content
                else -> null
            }
            if (name == null) fail(404, "nothing to share") else ok("$name http://${backend.host}/s/${call.query["type"]}/$id")
        }
        route("GET", "/v4/user/uploadLimit") { call ->
            if (call.query["type"]?.toIntOrNull() == null) fail(400, "no upload type") else ok(emptyMap<String, Any>())
        }
        route("POST", "/v4/userExt/sendCode") { call ->
            val body = gson.fromJson(call.body, Map::class.java)
            if ((body["email"] as? String)?.contains('@') != true) fail(400, "not an email address")
            else ok(null).also { synchronized(sentCodes) { sentCodes.add(body + ("code" to "%06d".format(kotlin.random.Random.nextInt(1_000_000)))) } }
        }
        route("POST", "/v4/user/tipOff") { call ->
            val body = gson.fromJson(call.body, Map::class.java)
            if ((body["reasons"] as? List<*>).isNullOrEmpty()) fail(400, "no reason given")
            else ok(null).also { synchronized(tipOffs) { tipOffs.add(body) } }
        }
        route("GET", "/v4/user/searchPageList") { call ->
            val keyword = call.query["keyword"].orEmpty()
            // The users of the store whose nick holds the keyword.
            val found = backend.users.all().filter { it.nick.contains(keyword, ignoreCase = true) }
            page(call, found.map { mapOf("userId" to it.userId, "nick" to it.nick, "avatar" to it.avatar) }) { it["userId"].orEmpty() }
        }
    }

    private fun android(call: StubBackend.Call) = call.query["store_type"] == "android"

    /** The Android apps of the call's area that [test] lets through. */
    private fun storeApps(call: StubBackend.Call, test: (StoreApp) -> Boolean) = synchronized(apps) {
        apps.filter { it.area == call.query["area"] && android(call) && test(it) }
    }

    /** The envelope of the page of [items] that the call's page and page_size ask for, as a plain list. */
    private fun <T> listPage(call: StubBackend.Call, items: List<T>): StubBackend.Reply {
        if (call.query["area"] in failingAreas) return backend.fail(500, "the store of this area is unavailable")
        val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        return backend.ok(items.drop((page - 1) * size).take(size))
    }
}
