package backend

/**
 * Finding group chats (GroupChatApi, GROUP-FIND) among [GroupChatEndpoints]' groups, each under its
 * IM room id (the id the app joins the room by): the groups
 * recommended to the signed-in user (those they are not in), the full list by page, a search by
 * name, and the count of requests to join the user's groups.
 */
class GroupFindEndpoints(private val backend: StubBackend) {

    private fun info(group: ChatGroup) = mapOf(
        "id" to group.customId, "name" to group.title, "avatarUrl" to group.avatar, "intro" to group.desc,
        "memberCount" to group.members.size, "rank" to 0, "score" to 0.0, "category" to "",
    )

    /** The page of [items] that the call's page and page_size parameters ask for. */
    private fun <T> slice(call: StubBackend.Call, items: List<T>): List<T> {
        val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        return items.drop((page - 1) * size).take(size)
    }

    fun register() = with(backend) {
        route("GET", "/v4/im/showImGroup") { call ->
            ok(groupChats.all().filter { call.me !in it.members }.map(::info))
        }
        route("GET", "/v4/im/showImGroupList") { call ->
            ok(slice(call, groupChats.all()).map(::info))
        }
        route("GET", "/v4/im/findImGroupByName") { call ->
            val key = call.query["key"].orEmpty()
            ok(slice(call, groupChats.all().filter { it.title.contains(key, ignoreCase = true) }).map(::info))
        }
        route("GET", "/v4/im/getApplyNum") { call ->
            ok(mapOf("count" to groupChats.all().filter { call.me in it.members }.sumOf { it.applies.size }))
        }
    }
}
