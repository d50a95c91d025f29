package backend

/** An app as the server keeps it: its versions, its icon address, its media links (title to url), and its download [files] (paths or URLs). Who liked or reserved it is in each user's records. */
data class ListedApp(
    val apkId: String,
    val label: String,
    val pkgName: String,
    val versionCode: Long,
    val versionName: String,
    var icon: String? = null,
    val media: MutableList<Pair<String, String>> = mutableListOf(),
    val files: List<String> = emptyList(),
)

/**
 * Apps (ApkApi): the new list page by page, an app's detail, like and subscribe, its download
 * info, its language packs (listed and uploaded) and the upgrade check of installed apps. A like,
 * a reservation and a download are the caller's records ([UserEndpoints.addRecord]).
 */
class ApkEndpoints(private val backend: StubBackend) {

    private val apps = LinkedHashMap<String, ListedApp>()
    private val packs = ArrayList<Map<String, Any?>>()
    private var nextId = 1

    /** Adds an app, downloaded as [files], to the store and returns its id. */
    fun addApp(label: String, pkgName: String, versionCode: Long = 1, versionName: String = "1.0", files: List<String> = emptyList()): String = synchronized(apps) {
        val id = "apk${nextId++}"
        apps[id] = ListedApp(id, label, pkgName, versionCode, versionName, files = files)
        id
    }

    fun app(apkId: String?): ListedApp? = synchronized(apps) { apps[apkId] }

    /** Takes app [apkId] out of the store, as its uploader deleted it. */
    fun remove(apkId: String) = synchronized(apps) { apps.remove(apkId) }

    /** Every listed app. */
    fun all(): List<ListedApp> = synchronized(apps) { apps.values.toList() }

    /** The newest listed app of [pkgName], or null. */
    fun appOfPackage(pkgName: String?): ListedApp? = synchronized(apps) { apps.values.filter { it.pkgName == pkgName }.maxByOrNull { it.versionCode } }

    /** Lists a language pack of [pkgName] whose zips are at [zips] (paths or URLs). */
    fun addPack(title: String, desc: String?, pkgName: String?, zips: List<String>) = synchronized(packs) {
        packs += mapOf("id" to "pack${packs.size + 1}", "date" to System.currentTimeMillis(), "desc" to desc,
            "decodeKey" to title, "tags" to emptyList<String>(), "hash" to "", "pkgName" to pkgName,
            "zipList" to zips)
    }

    /** All packs (title in decodeKey, zip paths as uploaded). */
    fun packs(): List<Map<String, Any?>> = synchronized(packs) { packs.toList() }

    /** A zip as the lists give it: an uploaded path as its CDN URL, with the size of the file held there. */
    fun zip(path: String): Map<String, Any> {
        val url = if (path.startsWith("http")) path else "${backend.uploads.bucket}/${path.removePrefix("/")}"
        val size = backend.downloads.bytes(url)?.size ?: backend.uploads.file(path)?.size ?: 0
        return mapOf("path" to url, "patchType" to mapOf("value" to 1), "md5" to "", "size" to size)
    }

    fun register() = with(backend) {
        route("GET", "/v4/game/newGames") { call -> ok(slice(call, synchronized(apps) { apps.values.reversed() }.map(::indexApk))) }
        route("GET", "/v4/game/detail") { call ->
            app(call.query["game_id"])?.let {
                ok(mapOf("apkId" to it.apkId, "isLike" to users.hasRecord(call.me, "like", it.apkId), "isSubscribe" to users.hasRecord(call.me, "reserve", it.apkId),
                    "mediaList" to it.media.map { (title, url) -> mapOf("title" to title, "url" to url) }))
            } ?: fail(404, "no such game")
        }
        route("POST", "/v4/game/gameLike") { call -> mark(call, "like", call.query["is_del"] != "1") }
        route("POST", "/v4/game/subscribe") { call -> mark(call, "reserve", true) }
        route("POST", "/v4/game/unSubscribe") { call -> mark(call, "reserve", false) }
        route("GET", "/v4/game/apkDownloader") { call ->
            val app = app(call.query["game_id"]) ?: return@route fail(404, "no such game")
            if (call.query["abis"].isNullOrEmpty()) return@route fail(400, "no abis")
            record(call.me, "download", app)
            ok(mapOf("label" to app.label, "iconUrl" to app.icon.orEmpty(), "pkgName" to app.pkgName, "versionCode" to app.versionCode,
                "versionName" to app.versionName, "patchList" to app.files.map(::zip)))
        }
        route("GET", "/v4/game/languagePacksPageList") { call ->
            val pkgName = call.query["package_name"]
            val listed = synchronized(packs) { packs.filter { it["pkgName"] == pkgName } }.map { it + ("zipList" to (it["zipList"] as List<*>).map { zip(it as String) }) }
            page(call, listed) { it["id"] as String }
        }
        route("POST", "/v4/game/uploadLanguagePacks") { call ->
            val body = call.json().asJsonObject
            val title = body["title"]?.asString ?: return@route fail(400, "no title")
            val zips = body["zipList"]?.asJsonArray?.map { it.asJsonObject["path"].asString }.orEmpty()
            if (zips.isEmpty()) return@route fail(400, "no zip")
            addPack(title, body["desc"]?.takeUnless { it.isJsonNull }?.asString, body["pkgName"]?.asString, zips)
            ok(null)
        }
    }

    /** Puts the app "game_id" in the caller's records of [kind] when [on], else takes it out. */
    private fun mark(call: StubBackend.Call, kind: String, on: Boolean): StubBackend.Reply {
        val app = app(call.query["game_id"]) ?: return backend.fail(404, "no such game")
        if (on) record(call.me, kind, app) else backend.users.removeRecord(call.me, kind, app.apkId)
        return backend.ok(null)
    }

    /** Puts [app] at the top of [userId]'s records of [kind], its uploader's nick as its owner. */
    private fun record(userId: String, kind: String, app: ListedApp) {
        val owner = synchronized(backend.apkPages.owners) { backend.apkPages.owners[app.apkId] }?.let { backend.users.get(it)?.nick }
        backend.users.addRecord(userId, kind, app.apkId, app.label, owner.orEmpty())
    }

    /** [app] as the index lists give it (RespIndexApkInfo). */
    fun indexApk(app: ListedApp) = mapOf("apkId" to app.apkId, "apkName" to app.label, "icon" to app.icon)

    /** The page of a list answered bare (page and page_size of the call). */
    private fun <T> slice(call: StubBackend.Call, items: List<T>): List<T> {
        val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        return items.drop((page - 1) * size).take(size)
    }
}
