package backend

/** A group chat as the server keeps it: [customId] is its IM room id; [members] hold user ids. */
data class ChatGroup(
    val groupId: String,
    val customId: String,
    val type: Int,
    var title: String,
    val members: MutableSet<String> = linkedSetOf(),
    val applies: MutableList<String> = mutableListOf(),
)

/**
 * Group chats (GroupChatApi): create, join by application or channel, leave, edit, the groups of
 * the signed-in user ([UserEndpoints.signedIn]) and a group's member page.
 */
class GroupChatEndpoints(private val backend: StubBackend) {

    private val groups = LinkedHashMap<String, ChatGroup>()
    private var nextId = 1

    fun group(groupId: String?): ChatGroup? = synchronized(groups) { groups[groupId] }

    fun all(): List<ChatGroup> = synchronized(groups) { groups.values.toList() }

    private fun me() = backend.users.signedIn

    private fun imGroup(it: ChatGroup) = mapOf(
        "customId" to it.customId, "isJoined" to (me() in it.members), "groupType" to it.type.toString(),
        "groupName" to it.title, "groupAvatar" to "",
    )

    fun register() = with(backend) {
        route("POST", "/v4/im/createGroup") { call ->
            val type = call.json().asJsonObject["type"]?.asInt ?: return@route fail(400, "no type")
            val group = synchronized(groups) {
                val id = "${nextId++}"
                ChatGroup(id, "room$id", type, "group $id").also { it.members += me(); groups[id] = it }
            }
            ok(mapOf("groupId" to group.groupId, "customId" to group.customId))
        }
        route("GET", "/v4/im/getGroupsByMemberUid") { _ ->
            ok(synchronized(groups) { groups.values.filter { me() in it.members }.map(::imGroup) })
        }
        route("GET", "/v4/im/applyGroup") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            synchronized(groups) { if (me() in group.members) null else group.applies.add(me()) }
                ?: return@route fail(400, "already a member")
            ok(null)
        }
        route("GET", "/v4/im/addMemberByChannel") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            synchronized(groups) { group.members += me() }
            ok(mapOf("groupType" to group.type.toString(), "groupName" to group.title, "groupAvatar" to ""))
        }
        route("GET", "/v4/im/quitGroup") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            synchronized(groups) { group.members -= me() }
            ok(null)
        }
        route("POST", "/v4/im/editGroup") { call ->
            val body = call.json().asJsonObject
            val group = group(body["groupId"]?.asString) ?: return@route fail(404, "no such group")
            body["title"]?.takeUnless { it.isJsonNull }?.let { group.title = it.asString }
            ok(null)
        }
        route("GET", "/v4/im/memberPageList") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            page(call, synchronized(groups) { group.members.map { mapOf("userId" to it) } })
        }
    }
}
