package backend

/**
 * An app's page (ApkApi): its base info, from the apps that [ApkEndpoints] keeps, and the reports
 * that its listed version is wrong.
 */
class ApkPagesEndpoints(private val backend: StubBackend) {

    /** The wrong-version reports received (the bodies of the requests). */
    val versionReports = mutableListOf<Map<*, *>>()

    fun register() = with(backend) {
        route("GET", "/v4/game/baseInfo") { call ->
            apks.app(call.query["game_id"])?.let {
                ok(mapOf("apkId" to it.apkId, "label" to it.label, "iconUrl" to "", "pkgName" to it.pkgName,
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
}
