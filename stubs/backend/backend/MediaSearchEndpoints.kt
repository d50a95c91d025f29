package backend

/** One of the user's emoticons as the server keeps it. */
data class Emoticon(val id: String, val path: String, val width: Int, val height: Int)

/**
 * The user's emoticons (listed page by page, added, deleted) and what a group's files may take in
 * (GroupCollectionApi's pre-collection calls): the albums the user collected, the apps the user
 * liked, and which of the packages on the device the store knows, each marked if the group shares it already.
 */
class MediaSearchEndpoints(private val backend: StubBackend) {

    private val emoticons = ArrayList<Emoticon>()
    private var nextId = 1

    /** The user's emoticons now. */
    fun emoticons(): List<Emoticon> = synchronized(emoticons) { emoticons.toList() }

    private fun Emoticon.json() = mapOf("id" to id, "path" to path, "width" to width, "height" to height, "url" to path)

    /** Whether group [groupId] already shares the app or album [originId] of [type]. */
    private fun has(groupId: String?, originId: String, type: Int) = backend.groupFiles.of(groupId.orEmpty()).any { it.originId == originId && it.type == type }

    fun register() = with(backend) {
        route("GET", "/v4/emoticons/materialsPageList") { call -> page(call, emoticons().map { it.json() }) { it["id"] as String } }
        route("POST", "/v4/emoticons/add") { call ->
            val body = call.json().asJsonObject
            val path = body["path"]?.takeUnless { it.isJsonNull }?.asString ?: return@route fail(400, "no path")
            val emoticon = synchronized(emoticons) {
                Emoticon("emo${nextId++}", path, body["width"]?.asInt ?: 0, body["height"]?.asInt ?: 0).also { emoticons += it }
            }
            ok(emoticon.json())
        }
        route("DELETE", "/v4/emoticons/delete") { call ->
            if (synchronized(emoticons) { emoticons.removeAll { it.id == call.query["id"] } }) ok(null) else fail(404, "no such emoticon")
        }
        route("GET", "/v4/im/preGroupCollectionLogPageList") { call ->
            val words = call.query["key"].orEmpty()
            page(call, backend.albums.all().filter { backend.users.hasRecord(call.me, "collected", it.albumId) && it.title.contains(words, ignoreCase = true) }
                .map { backend.albums.card(it) + ("isAdd" to has(call.query["group_chat_id"], it.albumId, 2)) }) { it["id"] as String }
        }
        route("GET", "/v4/im/preGroupCollectionLikePageList") { call ->
            val words = call.query["key"].orEmpty()
            page(call, backend.apks.all().filter { backend.users.hasRecord(call.me, "like", it.apkId) && it.label.contains(words, ignoreCase = true) }
                .map { mapOf("id" to it.apkId, "icon" to it.icon.orEmpty(), "label" to it.label, "isAdd" to has(call.query["group_chat_id"], it.apkId, 1)) }) { it["id"] as String }
        }
        route("POST", "/v4/im/preGroupCollection") { call ->
            val body = call.json().asJsonObject
            val pkgNames = body["pkgNames"]?.asJsonArray?.map { it.asString }.orEmpty()
            ok(pkgNames.mapNotNull { pkg -> backend.apks.appOfPackage(pkg)?.let { mapOf("apkId" to it.apkId, "pkgName" to pkg, "isAdd" to has(body["groupId"]?.asString, it.apkId, 1)) } })
        }
    }
}
