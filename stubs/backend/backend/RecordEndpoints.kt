package backend

/**
 * The records page's calls: the server's view of local apps by their SHA-256 (ApkApi.uploadGames(New),
 * only the hashes it knows), the upgrade check of installed apps against the listed apps
 * (ApkApi.checkGamesUpgrade) and an update request, which opens a download task (ApkApi.getGameUpgrade).
 */
class RecordEndpoints(private val backend: StubBackend) {

    /** Apps the server knows by SHA-256: package and id. */
    private val known = LinkedHashMap<String, Pair<String, String>>()

    /** Lets the server know the app of [sha256]. */
    fun knowApk(sha256: String, pkgName: String, apkId: String = "apk-$pkgName") = synchronized(known) { known[sha256] = pkgName to apkId }

    fun register() = with(backend) {
        // The personal tab's Local list asks the same under uploadListNew (ApkApi.uploadGamesNew).
        for (path in listOf("/v4/game/uploadListNewEmbody", "/v4/game/uploadListNew")) route("POST", path) { call ->
            val hashes = call.json().asJsonArray.map { it.asJsonObject["sha256"].asString }
            ok(hashes.mapNotNull { hash -> synchronized(known) { known[hash] } }.map { (pkgName, apkId) ->
                mapOf("pkgName" to pkgName, "apkId" to apkId, "status" to false, "code" to true, "free" to true,
                    "isPicked" to true, "govId" to true, "version" to true, "cancelled" to false)
            })
        }
        route("POST", "/v4/game/gameIsUpgrade") { call ->
            ok(call.json().asJsonArray.map { it.asJsonObject }.mapNotNull { local ->
                val versionCode = local["versionCode"].asLong
                val app = apks.appOfPackage(local["pkgName"].asString)?.takeIf { it.versionCode > versionCode } ?: return@mapNotNull null
                mapOf("pkgName" to app.pkgName, "versionCode" to versionCode, "apkId" to app.apkId,
                    "newVersionCode" to app.versionCode, "newVersionName" to app.versionName, "size" to 0)
            })
        }
        route("GET", "/v4/game/gameUpgrade") { call ->
            val app = apks.app(call.query["game_id"]) ?: return@route fail(404, "no such game")
            ok(mapOf("code" to 1, "label" to app.label, "iconUrl" to app.icon.orEmpty(), "pkgName" to app.pkgName, "versionCode" to app.versionCode,
                "versionName" to app.versionName, "taskId" to preDownloads.open(app.apkId)))
        }
    }
}
