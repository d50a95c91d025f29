package backend

/**
 * Adding users to groups (GroupChatApi.getNewMemberPageList, batchAddMember): the users who can be
 * added are every user the server knows but the signed-in one and the group's members, those whose
 * nick holds the keyword when one is sent; a batch adds users to the group whose IM room
 * ([ChatGroup.customId]) the body names.
 */
class GroupPlusEndpoints(private val backend: StubBackend) {

    fun register() = with(backend) {
        route("GET", "/v4/im/newMemberPageList") { call ->
            val members = groupChats.group(call.query["group_chat_id"])?.members.orEmpty()
            val key = call.query["keyword"].orEmpty()
            val candidates = users.all()
                .filter { it.userId != call.me && it.userId !in members && it.nick.contains(key, ignoreCase = true) }
                .map { mapOf("userId" to it.userId, "avatar" to it.avatar, "nickname" to it.nick) }
            page(call, candidates) { it["userId"] as String }
        }
        route("POST", "/v4/im/batchAddMember") { call ->
            val body = call.json().asJsonObject
            val customId = body["customId"]?.asString
            val group = groupChats.all().firstOrNull { it.customId == customId } ?: return@route fail(404, "no such group")
            if (call.me !in group.members) return@route fail(403, "not a member")
            synchronized(groupChats) { group.members += body["userIds"].asJsonArray.map { it.asString } }
            ok(null)
        }
    }
}
