package backend

/**
 * An app's page (ApkApi): its base info, from the apps that [ApkEndpoints] keeps, and the reports
 * that its listed version is wrong, the albums that hold it, its settings for its uploader (who may
 * delete it; its description is shown on its page) and for a manager (who may update its store info); the category page's filters and its
 * games and other apps of the chosen filters.
 */
class ApkPagesEndpoints(private val backend: StubBackend) {

    /** The wrong-version reports received (the bodies of the requests). */
    val versionReports = mutableListOf<Map<*, *>>()

    /** The apps of the category lists, in list order: the listed app, whether a game, and its value of each filter (such as "tag"). */
    private val typeApps = mutableListOf<Triple<String, Boolean, Map<String, String>>>()

    fun addTypeApp(apkId: String, game: Boolean, filters: Map<String, String>) = synchronized(typeApps) { typeApps += Triple(apkId, game, filters) }

    /** The apps their uploader deleted; each app's uploader (user id); each app's store info as managers last saved it (the request body). */
    val deleted = mutableSetOf<String>()
    val owners = mutableMapOf<String, String>()
    val storeInfo = mutableMapOf<String, Map<*, *>>()

    /** The app of [apkId] when the caller uploaded it. */
    private fun owned(call: StubBackend.Call, apkId: String?) = live(apkId)?.takeIf { synchronized(owners) { owners[it.apkId] } == call.me }

    /** The uploader's settings of each app: its description and screenshots, as the settings call answers them. */
    val ownerSettings = mutableMapOf<String, Map<String, Any?>>()

    private fun live(apkId: String?) = apks.app(apkId)?.takeIf { synchronized(deleted) { it.apkId !in deleted } }

    private val apks get() = backend.apks

    fun register() = with(backend) {
        route("GET", "/v4/game/ownerSettingInfo") { call ->
            owned(call, call.query["game_id"])?.let { ok(synchronized(ownerSettings) { ownerSettings[it.apkId] } ?: emptyMap<String, Any>()) } ?: fail(404, "no such game")
        }
        route("POST", "/v4/game/ownerSettingUpdate") { call ->
            val body = gson.fromJson(call.body, Map::class.java)
            val app = owned(call, body["gameId"] as? String) ?: return@route fail(404, "no such game")
            // The screenshots come back as stored images: each path is its key, on the AWS storage.
            val images = (body["images"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map {
                mapOf("key" to it["path"], "path" to it["path"], "width" to it["width"], "height" to it["height"], "source" to it["type"], "url" to backend.cdn.address(it["path"] as String))
            }
            synchronized(ownerSettings) { ownerSettings[app.apkId] = mapOf("description" to body["description"], "images" to images) }
            ok(null)
        }
        // The app's description, by its id or else its package, as its uploader last saved it.
        route("POST", "/v4/game/detailDescription") { call ->
            val app = live(call.query["game_id"]) ?: apks.appOfPackage(call.query["package_name"]) ?: return@route fail(404, "no such game")
            ok(mapOf("description" to synchronized(ownerSettings) { ownerSettings[app.apkId] }?.get("description")))
        }
        // Only a manager (UserEndpoints.isManager) sees and changes an app's store info.
        route("GET", "/v4/game/gameDetailSetting") { call ->
            if (!users.isManager(call.me)) return@route fail(403, "not a manager")
            live(call.query["game_id"])?.let { ok(synchronized(storeInfo) { storeInfo[it.apkId] } ?: emptyMap<String, Any>()) } ?: fail(404, "no such game")
        }
        route("DELETE", "/v4/game/delete") { call ->
            val app = owned(call, call.query["id"]) ?: return@route fail(404, "no such game")
            synchronized(deleted) { deleted += app.apkId }
            apks.remove(app.apkId)
            homeIndex.removeSearchable(app.apkId)
            ok(null)
        }
        route("POST", "/v4/game/gameDetailUpdate") { call ->
            if (!users.isManager(call.me)) return@route fail(403, "not a manager")
            val body = gson.fromJson(call.body, Map::class.java)
            val app = live(body["gameId"] as? String) ?: return@route fail(404, "no such game")
            // The image comes back as a stored image: its path is its key.
            val image = (body["image"] as? Map<*, *>)?.let { mapOf("key" to it["path"], "path" to it["path"], "width" to it["width"], "height" to it["height"], "source" to it["type"], "url" to backend.cdn.address(it["path"] as String)) }
            synchronized(storeInfo) { storeInfo[app.apkId] = HashMap<Any?, Any?>(body).apply { remove("gameId"); put("image", image) } }
            ok(null)
        }
        route("GET", "/v4/collection/collectPageListByGameId") { call ->
            // The albums of the store that hold the app, as the album list gives them.
            numbered(call, backend.albums.all().filter { album -> album.apkList.any { it["apkId"] == call.query["game_id"] } }.map(backend.albums::listed))
        }
        // The filter rows: each filter of the category apps with the values they have.
        route("GET", "/v4/tag/list") {
            val values = synchronized(typeApps) { typeApps.flatMap { it.third.entries } }.groupBy({ it.key }, { it.value })
            ok(mapOf("list" to values.map { (key, v) -> mapOf("key" to key, "title" to key, "items" to v.distinct().map { mapOf("key" to it, "value" to it) }) }))
        }
        // The games or other apps (is_game) that have every other value of the body.
        route("POST", "/v4/game/groupPageList") { call ->
            val body = call.json().asJsonObject.entrySet().associate { it.key to it.value.asString }
            val isGame = body["is_game"] == "1"
            numbered(call, synchronized(typeApps) { typeApps.toList() }.filter { (_, game, filters) ->
                game == isGame && body.all { (k, v) -> k == "is_game" || filters[k] == v }
            }.mapNotNull { apks.app(it.first) }.map { mapOf("id" to it.apkId, "name" to it.label, "icon" to it.icon) })
        }
        route("GET", "/v4/game/baseInfo") { call ->
            apks.app(call.query["game_id"])?.let {
                ok(mapOf("apkId" to it.apkId, "label" to it.label, "iconUrl" to it.icon.orEmpty(), "pkgName" to it.pkgName,
                    "versionCode" to it.versionCode, "versionName" to it.versionName, "size" to 0))
            } ?: fail(404, "no such game")
        }
        route("POST", "/v4/game/fixGameVersion") { call ->
            val body = gson.fromJson(call.body, Map::class.java)
            if (apks.app(body["apkId"] as? String) == null) return@route fail(404, "no such game")
            synchronized(versionReports) { versionReports += body }
            ok(null)
        }
    }

    /** A PageResult body of the page the call's page and page_size ask for (these lists' items have no key to page after). */
    private fun numbered(call: StubBackend.Call, items: List<Any>): StubBackend.Reply {
        val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val slice = items.drop((page - 1) * size).take(size)
        return backend.json(mapOf("page" to page, "pageSize" to size, "total" to items.size, "hasNext" to (page * size < items.size), "items" to slice))
    }
}
