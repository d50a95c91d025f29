package backend

/** A file a group shares: its record [id], the [originId] of the app or album and its [type]. */
data class GroupFile(val id: String, val originId: String, val type: Int)

/**
 * A group's shared files (GroupCollectionApi): their pages, adding an app or album (an app counts as the
 * member's contribution to the group), deleting one; kept per group id.
 */
class GroupFilesEndpoints(private val backend: StubBackend) {

    private val files = LinkedHashMap<String, MutableList<GroupFile>>()
    private var nextId = 1

    /** The files group [groupId] shares now. */
    fun of(groupId: String): List<GroupFile> = synchronized(files) { files[groupId].orEmpty().toList() }

    fun register() = with(backend) {
        route("GET", "/v4/im/collectionPageList") { call ->
            val groupId = call.query["group_chat_id"] ?: return@route fail(400, "no group")
            page(call, of(groupId).map { file ->
                mapOf("id" to file.id, "type" to file.type,
                    "apk" to backend.apks.app(file.originId)?.takeIf { file.type == 1 }?.let { mapOf("id" to it.apkId, "icon" to it.icon, "label" to it.label, "versionName" to it.versionName) },
                    "album" to backend.albums.all().firstOrNull { it.albumId == file.originId }?.takeIf { file.type == 2 }?.let(backend.albums::card))
            }) { it["id"] as String }
        }
        route("POST", "/v4/im/addGroupCollectionDom") { call ->
            val groupId = call.query["group_chat_id"] ?: return@route fail(400, "no group")
            val originId = call.query["origin_id"] ?: return@route fail(400, "no origin id")
            val type = call.query["type"]?.toIntOrNull() ?: return@route fail(400, "no type")
            synchronized(files) { files.getOrPut(groupId) { mutableListOf() } += GroupFile("${nextId++}", originId, type) }
            // An app a member shares is their contribution to the group.
            if (type == 1) backend.groupChats.contribute(groupId, call.me, originId)
            ok(null)
        }
        route("DELETE", "/v4/im/delGroupCollectionDom") { call ->
            val groupId = call.query["group_chat_id"] ?: return@route fail(400, "no group")
            val removed = synchronized(files) { files[groupId]?.removeAll { it.id == call.query["id"] } == true }
            if (removed) ok(null) else fail(404, "no such file")
        }
    }
}
