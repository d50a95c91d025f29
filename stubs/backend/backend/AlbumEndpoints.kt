package backend

/** An album as the server keeps and lists it; [apkList] holds the games as the app sent them, [icon] the cover sent with it. */
data class Album(
    val albumId: String,
    val title: String,
    val description: String,
    val apkList: List<Map<*, *>>,
    val apkCount: Int,
    val categoryId: String = "",
    val user: Any? = null,
    val favoriteCount: Int = 0,
    val shareCount: Int = 0,
    val collectCount: Int = 0,
    val createTime: Long = System.currentTimeMillis(),
    val updateTime: Long = createTime,
    val owner: String = "",
    val icon: Map<String, Any?>? = null,
)

/**
 * Albums: created, updated, listed page by page, searched by title, shown, collected, deleted;
 * apps added to them; the album status of installed apps; the icons of local apps. An album is
 * its creator's ([Album.owner]); only the owner adds apps to it. A game the app sends is either remote ("apkId") or local
 * (ReqCreateAlbumApkParam's fields: "size" app name, "pkgName", "score" SHA-256, "binderPlugin"
 * version name, "featured" version code).
 */
class AlbumEndpoints(private val backend: StubBackend) {

    private val store = LinkedHashMap<String, Album>()
    private var nextId = 1

    /** Icon keys posted through /v4/game/uploadIcon, by package name and SHA-256. */
    private val icons = LinkedHashMap<Pair<String?, String?>, String>()

    /** The icon key posted for [pkgName], or null. */
    fun iconKey(pkgName: String): String? = synchronized(store) { icons.entries.lastOrNull { it.key.first == pkgName }?.value }

    fun register() = with(backend) {
        // The answer names the local games whose icon the server doesn't have yet.
        route("POST", "/v4/collection/create") { call ->
            val album = save(call, null).also { backend.users.addAlbum(call.me, it.albumId, it.title) }
            ok(iconsWanted(album))
        }
        route("POST", "/v4/collection/update") { call ->
            val id = call.json().asJsonObject["id"]?.takeUnless { it.isJsonNull }?.asString
            if (id == null || synchronized(store) { id !in store }) fail(404, "no such album")
            else ok(iconsWanted(save(call, id)))
        }
        route("GET", "/v4/collection/collectionPageList") { call -> page(call, all().map(::listed)) { it.albumId } }
        route("GET", "/v4/collection/searchPageList") { call ->
            val words = call.query["name"].orEmpty()
            page(call, all().filter { it.title.contains(words, ignoreCase = true) }) { it.albumId }
        }
        route("DELETE", "/v4/collection/collectionDelete") { call ->
            if (synchronized(store) { store.remove(call.query["id"]) } == null) fail(404, "no such album") else ok(null)
        }
        route("DELETE", "/v4/collection/collectionDeleteAll") { call ->
            if (synchronized(store) { store.remove(call.query["id"]) } == null) fail(404, "no such album") else ok(null)
        }
        route("GET", "/v4/collection/collectionInfo") { call ->
            album(call.query["id"])?.let { ok(mapOf("id" to it.albumId, "title" to it.title, "desc" to it.description, "games" to it.apkList, "covers" to it.icon)) }
                ?: fail(404, "no such album")
        }
        route("GET", "/v4/collection/collectDetail") { call -> album(call.query["id"])?.let { ok(detail(it, call.me)) } ?: fail(404, "no such album") }
        route("GET", "/v4/collection/gamePageList") { call ->
            val album = album(call.query["id"]) ?: return@route fail(404, "no such album")
            val words = call.query["game_name"].orEmpty()
            page(call, album.apkList.map(::apk).filter { (it["name"] as String).contains(words, ignoreCase = true) }) { it["apkId"] as String }
        }
        // The caller's albums, each with whether the app [game_id] is in it already.
        route("GET", "/v4/collection/gameCollectionPageList") { call ->
            val apkId = call.query["game_id"]
            page(call, all().filter { it.owner == call.me }.map { album ->
                mapOf("id" to album.albumId, "title" to album.title, "hasInsert" to album.apkList.any { it["apkId"] == apkId })
            }) { it["id"] as String }
        }
        route("POST", "/v4/collection/gameAddCollection") { call ->
            val body = call.json().asJsonObject
            val albumId = body["albumId"]?.asString
            val apkId = body["apkId"]?.asString ?: return@route fail(400, "no apkId")
            if (album(albumId).let { it != null && it.owner != call.me }) return@route fail(403, "not your album")
            val added = synchronized(store) {
                store[albumId]?.let { old ->
                    val games = old.apkList + mapOf("apkId" to apkId)
                    old.copy(apkList = games, apkCount = games.size, updateTime = System.currentTimeMillis()).also { store[old.albumId] = it }
                }
            }
            if (added == null) fail(404, "no such album") else ok(null)
        }
        // status 1 collects, -1 takes the collect back, kept in the caller's collected albums; the same status twice changes nothing.
        route("POST", "/v4/collection/collectionLog") { call ->
            val collect = when (call.query["status"]) { "1" -> true; "-1" -> false; else -> return@route fail(400, "bad status") }
            val album = album(call.query["collection_id"]) ?: return@route fail(404, "no such album")
            val was = backend.users.hasRecord(call.me, "collected", album.albumId)
            if (collect) backend.users.addAlbum(call.me, album.albumId, album.title, collected = true)
            else backend.users.removeRecord(call.me, "collected", album.albumId)
            if (collect != was) synchronized(store) {
                store[album.albumId]?.let { old -> store[old.albumId] = old.copy(collectCount = old.collectCount + if (collect) 1 else -1) }
            }
            ok(null)
        }
        // 1 for a package some album already holds, -1 for one sent with no version, else 0 with the id it is checked under.
        route("POST", "/v4/game/collectPackageVersion") { call ->
            val known = all().flatMap { it.apkList }.mapNotNull { it["pkgName"] }.toSet()
            ok(call.json().asJsonArray.map { it.asJsonObject }.map {
                val pkg = it["pkgName"].asString
                val version = it["versionName"]?.takeUnless { v -> v.isJsonNull }?.asString.orEmpty()
                val status = when { pkg in known -> 1; version.isBlank() -> -1; else -> 0 }
                mapOf("pkgName" to pkg, "versionName" to version, "status" to status, "apkId" to if (status == 0) "pending-$pkg" else "")
            })
        }
        route("POST", "/v4/game/uploadIcon") { call ->
            val body = call.json().asJsonObject
            val key = body["key"]?.takeUnless { it.isJsonNull }?.asString ?: return@route fail(400, "no key")
            synchronized(store) { icons[body["pkgName"]?.asString to body["sha256"]?.asString] = key }
            ok(null)
        }
    }

    fun all() = synchronized(store) { store.values.toList() }

    fun add(album: Album) = synchronized(store) { store[album.albumId] = album }

    /** Adds an album of [title] holding the listed apps [apkIds], made by [owner]; returns its id. */
    fun add(title: String, description: String, apkIds: List<String>, owner: String = ""): String = synchronized(store) {
        val albumId = "album-${nextId++}"
        store[albumId] = Album(albumId, title, description, apkIds.map { mapOf("apkId" to it) }, apkIds.size, owner = owner)
        albumId
    }

    private fun album(id: String?) = synchronized(store) { store[id] }

    /** [album] as a group's files give it: its title, its listed apps' icons and its app count. */
    fun card(album: Album) = mapOf("id" to album.albumId, "title" to album.title, "apkCount" to album.apkCount,
        "icons" to album.apkList.mapNotNull { backend.apks.app(it["apkId"] as String?)?.icon })

    private fun iconsWanted(album: Album): List<String> = synchronized(store) {
        album.apkList.filter { it["pkgName"] != null && (it["pkgName"] as String? to it["score"] as String?) !in icons }.map { it["pkgName"] as String }
    }

    /** [album] as its list gives it: each listed app of it with its name and icon from the app store. */
    fun listed(album: Album) = album.copy(apkList = album.apkList.map { game ->
        backend.apks.app(game["apkId"] as String?)?.let { HashMap<Any?, Any?>(game).apply { put("apkName", it.label); put("icon", it.icon) } } ?: game
    })

    /** A game as the album's game page gives it. */
    private fun apk(game: Map<*, *>): Map<String, Any?> {
        val pkg = game["pkgName"] as String?
        return mapOf(
            "apkId" to (game["apkId"] ?: "local-$pkg"),
            "name" to (game["size"] ?: backend.apks.app(game["apkId"] as String?)?.label ?: game["apkId"]),
            "packageName" to pkg.orEmpty(),
            "versionCode" to ((game["featured"] as Number?)?.toLong() ?: 0L),
        )
    }

    private fun detail(album: Album, me: String) = mapOf(
        "title" to album.title, "desc" to album.description,
        "createTime" to album.createTime, "updateTime" to album.updateTime,
        "isFollow" to backend.users.follows(me, album.owner), "isCollect" to backend.users.hasRecord(me, "collected", album.albumId), "isSelf" to (album.owner == me),
        "collectCount" to album.collectCount, "postCount" to backend.albumPosts.posts(album.albumId).size, "shareCount" to album.shareCount, "downloadCount" to 0,
        "apkCount" to album.apkCount,
        "iconList" to album.apkList.mapNotNull { game -> game["pkgName"]?.let { iconKey(it as String) }?.let(backend.cdn::address) },
        "apkNames" to album.apkList.map { apk(it)["name"] },
        "user" to (album.user ?: backend.users.get(album.owner).let { mapOf("userId" to album.owner, "nick" to it?.nick, "avatar" to it?.avatar) }),
        "icon" to album.icon,
    )

    private fun save(call: StubBackend.Call, id: String?): Album {
        val body = call.json().asJsonObject
        val games = body["games"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { backend.gson.fromJson(it, Map::class.java) }.orEmpty()
        // The cover (ReqImageUrlParam) as the server's images are given, on the CDN.
        val cover = body["covers"]?.takeIf { it.isJsonObject }?.asJsonObject?.let {
            val path = it["path"].asString
            mapOf("key" to path, "path" to path, "width" to it["width"].asInt, "height" to it["height"].asInt, "source" to it["type"].asInt, "url" to backend.cdn.address(path))
        }
        return synchronized(store) {
            val albumId = id ?: "album-${nextId++}"
            val old = store[albumId]
            Album(
                albumId = albumId,
                title = body["title"].asString,
                description = body["desc"]?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                apkList = games,
                apkCount = games.size,
                collectCount = old?.collectCount ?: 0,
                createTime = old?.createTime ?: System.currentTimeMillis(),
                owner = old?.owner ?: call.me,
                icon = cover,
            ).also { store[albumId] = it }
        }
    }
}
