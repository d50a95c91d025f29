package backend

/** An album as the server keeps and lists it. */
data class Album(
    val albumId: String,
    val title: String,
    val description: String,
    val apkList: List<Any?>,
    val apkCount: Int,
    val categoryId: String = "",
    val user: Any? = null,
    val favoriteCount: Int = 0,
    val shareCount: Int = 0,
    val collectCount: Int = 0,
)

/** Albums: created, updated, listed page by page, searched by title, deleted. */
class AlbumEndpoints(private val backend: StubBackend) {

    private val store = LinkedHashMap<String, Album>()
    private var nextId = 1

    fun register() = with(backend) {
        route("POST", "/v4/collection/create") { call -> ok(listOf(save(call, null).albumId)) }
        route("POST", "/v4/collection/update") { call ->
            val id = call.json().asJsonObject["id"]?.takeUnless { it.isJsonNull }?.asString
            if (id == null || synchronized(store) { id !in store }) fail(404, "no such album")
            else ok(listOf(save(call, id).albumId))
        }
        route("GET", "/v4/collection/collectionPageList") { call -> page(call, all()) { it.albumId } }
        route("GET", "/v4/collection/searchPageList") { call ->
            val words = call.query["name"].orEmpty()
            page(call, all().filter { it.title.contains(words, ignoreCase = true) }) { it.albumId }
        }
        route("DELETE", "/v4/collection/collectionDelete") { call ->
            if (synchronized(store) { store.remove(call.query["id"]) } == null) fail(404, "no such album") else ok(null)
        }
    }

    private fun all() = synchronized(store) { store.values.toList() }

    private fun save(call: StubBackend.Call, id: String?): Album {
        val body = call.json().asJsonObject
        val games = body["games"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { backend.gson.fromJson(it, Map::class.java) }.orEmpty()
        return synchronized(store) {
            val albumId = id ?: "album-${nextId++}"
            Album(
                albumId = albumId,
                title = body["title"].asString,
                description = body["desc"]?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                apkList = games,
                apkCount = games.size,
            ).also { store[albumId] = it }
        }
    }
}
