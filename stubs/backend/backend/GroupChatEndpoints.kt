package backend

/** A group chat as the server keeps it: [customId] is its IM room id; [members] hold user ids. */
data class ChatGroup(
    val groupId: String,
    val customId: String,
    val type: Int,
    var title: String,
    val members: MutableSet<String> = linkedSetOf(),
    val applies: MutableList<String> = mutableListOf(),
    var isOpen: Boolean = true,
    var isHidden: Boolean = false,
    var notice: String = "",
    var desc: String = "",
    var avatar: String = "",
    var autoJoinLevel: Int = 0,
    /** Open invitations: record id to the inviting member. */
    val invites: MutableMap<String, String> = linkedMapOf(),
    /** The members made group managers. */
    val managers: MutableSet<String> = linkedSetOf(),
    /** The apps its members shared, which its message log lists per member: member id to app id, newest last. */
    val contributions: MutableList<Pair<String, String>> = mutableListOf(),
)

/**
 * Group chats (GroupChatApi): create, join by application or channel, leave, edit, the groups of
 * calling user ([StubBackend.Call.me]) and a group's member page; a group's settings,
 * invitations (listed to the invitee under the group's IM room id, read, answered; without a record, as
 * from a post, the user joins), applications (listed to the group's members, admitted or refused), removing a member, group managers, a user's chat permission, a manager's bans of a user ([bans]), and the message log of
 * the apps each member shared ([contribute]).
 */
class GroupChatEndpoints(private val backend: StubBackend) {

    private val groups = LinkedHashMap<String, ChatGroup>()
    private var nextId = 1

    /** The bans a manager set per user id, as sent: chatBan, downloadBan, postsBan, uploadBan. */
    val bans = LinkedHashMap<String, Map<String, Int>>()

    /** A group by its id or by its IM room id, which the app's chat screens also send as the group's id. */
    fun group(groupId: String?): ChatGroup? = synchronized(groups) { groups[groupId] ?: groups.values.firstOrNull { it.customId == groupId } }

    fun all(): List<ChatGroup> = synchronized(groups) { groups.values.toList() }

    /** Whether [userId] manages the group [groupId]. */
    fun isManager(groupId: String?, userId: String): Boolean = group(groupId)?.let { synchronized(groups) { userId in it.managers } } == true

    /** Records app [apkId], shared by [userId], as their contribution to group [groupId]. */
    fun contribute(groupId: String, userId: String, apkId: String) = group(groupId)?.let { synchronized(groups) { it.contributions += userId to apkId } }

    fun bansOf(userId: String): Map<String, Int> = synchronized(groups) { bans[userId].orEmpty() }

    private fun imGroup(it: ChatGroup, me: String) = mapOf(
        "customId" to it.customId, "isJoined" to (me in it.members), "groupType" to it.type.toString(),
        "groupName" to it.title, "groupAvatar" to it.avatar,
    )

    fun register() = with(backend) {
        route("POST", "/v4/im/createGroup") { call ->
            val type = call.json().asJsonObject["type"]?.asInt ?: return@route fail(400, "no type")
            val group = synchronized(groups) {
                val id = "${nextId++}"
                ChatGroup(id, "room$id", type, "group $id").also { it.members += call.me; groups[id] = it }
            }
            ok(mapOf("groupId" to group.groupId, "customId" to group.customId))
        }
        route("GET", "/v4/im/getGroupsByMemberUid") { call ->
            ok(synchronized(groups) { groups.values.filter { call.me in it.members }.map { imGroup(it, call.me) } })
        }
        route("GET", "/v4/im/applyGroup") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            // A second apply by the same user keeps the one request.
            synchronized(groups) { if (call.me in group.members) null else group.applies.apply { if (call.me !in this) add(call.me) } }
                ?: return@route fail(400, "already a member")
            ok(null)
        }
        route("GET", "/v4/im/addMemberByChannel") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            synchronized(groups) { group.members += call.me }
            ok(mapOf("groupType" to group.type.toString(), "groupName" to group.title, "groupAvatar" to group.avatar))
        }
        route("GET", "/v4/im/quitGroup") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            synchronized(groups) { group.members -= call.me }
            ok(null)
        }
        route("POST", "/v4/im/editGroup") { call ->
            val body = call.json().asJsonObject
            val group = group(body["groupId"]?.asString) ?: return@route fail(404, "no such group")
            body["title"]?.takeUnless { it.isJsonNull }?.let { group.title = it.asString }
            body["notice"]?.takeUnless { it.isJsonNull }?.let { group.notice = it.asString }
            body["desc"]?.takeUnless { it.isJsonNull }?.let { group.desc = it.asString }
            body["avatar"]?.takeUnless { it.isJsonNull }?.let { group.avatar = it.asString }
            ok(emptyMap<String, Any>())
        }
        route("GET", "/v4/im/getGroupInfo") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            ok(mapOf("isOpen" to group.isOpen, "isHidden" to group.isHidden, "groupName" to group.title, "desc" to group.desc,
                "notice" to group.notice, "groupAvatar" to group.avatar, "autoJoinLevel" to group.autoJoinLevel))
        }
        route("GET", "/v4/user/chatPermission") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            val user = call.query["user_id"]?.takeIf { it.isNotEmpty() } ?: call.me
            // Members may write; the group's first member (its creator) and its managers may also revoke others' messages.
            val (member, revoke) = synchronized(groups) { (user in group.members) to (user == group.members.firstOrNull() || user in group.managers) }
            ok(mapOf("text" to member, "emoticon" to member, "more" to member, "canRevoke" to (member && revoke)))
        }
        route("GET", "/v4/im/hidden") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            group.isHidden = call.query["is_hidden"] == "1"
            ok(null)
        }
        route("GET", "/v4/im/getJoinGroupInfo") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            // Without a record (a post's reader) the group's first member stands as the inviter.
            val inviter = synchronized(groups) { call.query["id"]?.let { group.invites[it] } ?: group.members.firstOrNull().takeIf { call.query["id"] == null } }
                ?: return@route fail(404, "no such invitation")
            ok(mapOf("user" to backend.users.get(inviter)?.let { mapOf("nick" to it.nick) }, "inviter" to mapOf("id" to inviter),
                "groupId" to group.groupId, "groupName" to group.title, "inviteTime" to 0L, "groupAvatar" to group.avatar))
        }
        route("GET", "/v4/im/getInviterPageList") { call ->
            // The open invitations to the groups the signed-in user is not in.
            ok(synchronized(groups) {
                groups.values.filter { call.me !in it.members }.flatMap { group ->
                    group.invites.map { (id, inviter) ->
                        mapOf("id" to id, "groupId" to group.customId, "groupName" to group.title, "inviterNick" to backend.users.get(inviter)?.nick.orEmpty(),
                            "status" to 0, "inviteTime" to 0L, "remark" to "")
                    }
                }
            })
        }
        route("GET", "/v4/im/acceptJoinGroup") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            // Without a record id the user answers for themself (a post's reader joining its group).
            synchronized(groups) {
                if (call.query["id"] != null && group.invites.remove(call.query["id"]) == null) null
                else { if (call.query["is_agree"] == "true") group.members += call.me; true }
            } ?: return@route fail(404, "no such invitation")
            ok(null)
        }
        route("DELETE", "/v4/im/kickOut") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            synchronized(groups) { if (call.me in group.members) group.members.remove(call.query["uid"]) else null }
                ?: return@route fail(403, "not a member")
            ok(null)
        }
        route("POST", "/v4/user/ban") { call ->
            val body = call.json().asJsonObject
            val userId = body["userId"].asString
            val param = body["param"].asJsonObject.entrySet().associate { it.key to it.value.asInt }
            synchronized(groups) { bans[userId] = bans[userId].orEmpty() + param }
            ok(null)
        }
        route("POST", "/v4/im/setGroupManager") { call ->
            val body = call.json().asJsonObject
            val group = group(body["groupId"]?.asString) ?: return@route fail(404, "no such group")
            val userId = body["userId"].asString
            synchronized(groups) {
                if (call.me !in group.members || userId !in group.members) return@route fail(403, "not both members")
                if (body["isManager"].asBoolean) group.managers += userId else group.managers -= userId
            }
            ok(null)
        }
        route("GET", "/v4/im/updateAutoJoin") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            group.autoJoinLevel = call.query["auto_join_level"]?.toIntOrNull() ?: return@route fail(400, "no level")
            ok(null)
        }
        route("GET", "/v4/im/getApplyList") { call ->
            // Type 0 asks for the waiting applications to the signed-in user's groups, each under its id "groupId:userId".
            val size = call.query["page_size"]?.toIntOrNull() ?: 20
            val page = call.query["page"]?.toIntOrNull() ?: 1
            val waiting = synchronized(groups) {
                groups.values.filter { call.query["type"] == "0" && call.me in it.members }.flatMap { group ->
                    group.applies.map { mapOf("id" to "${group.groupId}:$it", "nickname" to backend.users.get(it)?.nick.orEmpty(), "groupName" to group.title) }
                }
            }
            ok(waiting.drop((page - 1) * size).take(size))
        }
        route("GET", "/v4/im/auditApply") { call ->
            // An application's id is "groupId:userId"; state 1 admits the applicant, any other refuses.
            val (groupId, userId) = call.query["id"].orEmpty().split(":").takeIf { it.size == 2 } ?: return@route fail(404, "no such application")
            val group = group(groupId) ?: return@route fail(404, "no such group")
            synchronized(groups) {
                if (call.me !in group.members || !group.applies.remove(userId)) null
                else { if (call.query["state"] == "1") group.members += userId; true }
            } ?: return@route fail(404, "no such application")
            ok(null)
        }
        route("GET", "/v4/public/messageLog") { call ->
            val size = call.query["page_size"]?.toIntOrNull() ?: 20
            val page = call.query["page"]?.toIntOrNull() ?: 1
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            // One row a member: how many apps they shared and the last one.
            val rows = synchronized(groups) { group.contributions.groupBy({ it.first }, { it.second }).toList() }
            ok(rows.drop((page - 1) * size).take(size).map { (userId, apks) ->
                val user = backend.users.get(userId)
                val apk = backend.apks.app(apks.last())
                mapOf("id" to userId, "userId" to userId, "nickname" to user?.nick, "avatar" to user?.avatar, "count" to apks.size,
                    "apkId" to apks.last(), "apkLabel" to apk?.label, "apkIcon" to apk?.icon)
            })
        }
        route("GET", "/v4/im/memberPageList") { call ->
            val group = group(call.query["group_chat_id"]) ?: return@route fail(404, "no such group")
            page(call, synchronized(groups) { group.members.toList() }.map {
                val user = backend.users.get(it)
                mapOf("userId" to it, "nickname" to user?.nick, "avatar" to user?.avatar, "followStatus" to if (backend.users.follows(call.me, it)) 1 else 0)
            }) { it["userId"] as String }
        }
    }
}
