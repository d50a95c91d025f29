package backend

import com.google.gson.JsonObject

/** A post as the stand-in keeps it; [topic] holds its topics' keys joined by commas, [images] its images' addresses, [groupId] the group it was sent to, [apkId] the app it is about, [albumId] the album it was written in, [title] a course's title (a post with one is a course) and [items] its items as sent (type, content, url, id), [video] its video; [likes] holds who likes it (the one user of the stand-in); [isTop] once pinned; [time] when it was written. */
data class SquarePost(
    val id: String,
    val uid: String,
    val content: String,
    val topic: String = "",
    val images: List<String> = emptyList(),
    val groupId: String? = null,
    val apkId: String? = null,
    val albumId: String? = null,
    var title: String? = null,
    val video: SquareVideo? = null,
    var items: List<Map<String, String?>> = emptyList(),
    var likes: Int = 0,
    var hidden: Boolean = false,
    var isTop: Boolean = false,
    val time: Long = System.currentTimeMillis(),
)

/** A post's video as the stand-in keeps it: the file's [path] and [codec], its cover's path, format and size. */
data class SquareVideo(val path: String, val codec: Int, val coverPath: String, val coverFormat: Int, val coverWidth: Int, val coverHeight: Int)

/** A reply as the stand-in keeps it: to a post, or under a top-level reply ([topReplyId]); [uid] wrote it; [apkId] the app a top-level reply names, [image] its image's address. */
data class SquareReply(
    val id: String,
    val postsId: String,
    val content: String,
    val topReplyId: String? = null,
    val toReplyId: String? = null,
    val toUserId: String? = null,
    var isTop: Boolean = false,
    val uid: String = "user-1",
    val apkId: String? = null,
    val image: String? = null,
)

/**
 * The square and posts: topics, the header's module apps, notices, the recommend feed searched by
 * words, writing a post, a topic's posts, a post's detail, likes, hiding, pinning, deleting; replies to posts and to
 * replies, listing and pinning them. Tests put posts, topics, apps, notices and replies in with [addPost],
 * [addTopic], [addModuleApp], [addNotice], [addPostGroup] and [addReply]; a post's group (its id or IM room id) is
 * the one it was sent to.
 */
class SquareEndpoints(private val backend: StubBackend) {

    private val posts = LinkedHashMap<String, SquarePost>()
    private val topics = LinkedHashMap<String, String>()
    private val moduleApps = mutableListOf<String>()
    /** Notices: title to the group they invite to (its id or IM room id). */
    private val notices = mutableListOf<Pair<String, String>>()
    private val replies = mutableListOf<SquareReply>()
    private val postGroups = LinkedHashMap<String, String>()
    private var nextId = 1

    fun addPostGroup(groupId: String, name: String = groupId) = synchronized(this) { postGroups[groupId] = name }

    /** The groups [me] can post to: those added here and the group chats they are a member of, id to name. */
    private fun userGroups(me: String): Map<String, String> =
        synchronized(this) { LinkedHashMap(postGroups) }.apply { backend.groupChats.all().filter { me in it.members }.forEach { put(it.groupId, it.title) } }

    fun addPost(
        content: String, uid: String = "user-1", topic: String = "", images: List<String> = emptyList(), groupId: String? = null,
        apkId: String? = null, albumId: String? = null, title: String? = null, video: SquareVideo? = null,
        items: List<Map<String, String?>> = emptyList(),
    ): String = synchronized(this) {
        val id = "post-${nextId++}"
        posts[id] = SquarePost(id, uid, content, topic, images, groupId, apkId, albumId, title, video, items)
        id
    }

    fun addTopic(key: String, name: String) = synchronized(this) { topics[key] = name }

    fun topicName(key: String): String? = synchronized(this) { topics[key] }

    fun addModuleApp(appId: String) = synchronized(this) { moduleApps += appId }

    fun addNotice(title: String, groupId: String) = synchronized(this) { notices += title to groupId }

    fun post(id: String): SquarePost? = synchronized(this) { posts[id] }

    fun replies(): List<SquareReply> = synchronized(this) { replies.toList() }

    /** The posts [uid] wrote, newest first. */
    fun postsBy(uid: String): List<SquarePost> = synchronized(this) { posts.values.filter { it.uid == uid }.reversed() }

    private fun shown(): List<SquarePost> = synchronized(this) { posts.values.filter { !it.hidden }.reversed() }

    /** The detail of [post] (its writer's nickname and avatar from the users' store, its images by their addresses, their size unknown, its video, when it was written, its topics' names), with its group (by IM room id) and the album it was written in when it has them; its author [me] may pin and manage its replies. */
    private fun detail(post: SquarePost, me: String): Map<String, Any?> = mapOf(
        "canTop" to (post.uid == me), "canManage" to (post.uid == me),
        "id" to post.id, "uid" to post.uid, "content" to post.content,
        "nickname" to backend.users.get(post.uid)?.nick.orEmpty(), "avatar" to backend.users.get(post.uid)?.avatar.orEmpty(),
        "isLike" to (post.likes > 0), "isCollect" to false, "isFollow" to false, "isHidden" to post.hidden, "isTop" to post.isTop,
        "images" to post.images.map { mapOf("key" to it, "path" to it, "width" to 0, "height" to 0, "source" to 1, "url" to address(it)) },
        "time" to post.time, "topics" to synchronized(this) { post.topic.split(",").mapNotNull { topics[it] } },
        "video" to post.video?.let {
            mapOf("path" to it.path, "codec" to it.codec, "url" to address(it.path), "cover" to mapOf("path" to it.coverPath, "format" to it.coverFormat, "width" to it.coverWidth, "height" to it.coverHeight, "url" to address(it.coverPath)))
        },
    ) + (backend.albumPosts.albumOf(post.id)?.let { id -> backend.albums.all().firstOrNull { it.albumId == id } }?.let {
        mapOf("albumId" to it.albumId, "albumTitle" to it.title)
    } ?: emptyMap()) + (backend.groupChats.group(post.groupId)?.let {
        mapOf("groupId" to it.customId, "groupName" to it.title, "groupType" to it.type.toString())
    } ?: emptyMap()) + (post.title?.let { title ->
        mapOf("title" to title, "items" to post.items.map(::courseItem))
    } ?: emptyMap())

    /** The video a new post's [body] sends (ReqVideoUrlParam: the file's path and type, its cover's path, type and size), if any. */
    private fun video(body: JsonObject): SquareVideo? = body["video"]?.takeIf { it.isJsonObject }?.asJsonObject?.let {
        val file = it["video"].asJsonObject
        val cover = it["cover"].asJsonObject
        SquareVideo(file["path"].asString, file["type"].asInt, cover["path"].asString, cover["type"].asInt, cover["width"].asInt, cover["height"].asInt)
    }

    /**
     * A course's item as its detail gives it, by its type (the app's RespCourseItem: 1 text, 2 image, 3 video, 4 app,
     * 5 album, 6 post, 7 group): an image by its address, an app, album, post or group by its id with its name (an app's
     * icon, a group's IM room id and type) from the stores.
     */
    private fun courseItem(item: Map<String, String?>): Map<String, Any?> {
        val id = item["id"]
        val named: Map<String, Any?> = when (item["type"]?.toIntOrNull()) {
            2 -> mapOf("image" to item["url"]?.let { mapOf("key" to it, "path" to it, "width" to 0, "height" to 0, "source" to 1, "url" to it) })
            4 -> backend.apks.app(id)?.let { mapOf("name" to it.label, "cover" to it.icon) }.orEmpty()
            5 -> backend.albums.all().firstOrNull { it.albumId == id }?.let { mapOf("name" to it.title) }.orEmpty()
            6 -> post(id.orEmpty())?.let { mapOf("content" to it.content) }.orEmpty()
            7 -> backend.groupChats.group(id)?.let { mapOf("id" to it.customId, "name" to it.title, "groupType" to it.type.toString()) }.orEmpty()
            else -> emptyMap()
        }
        return mapOf("type" to item["type"]?.toIntOrNull(), "content" to item["content"], "url" to item["url"], "id" to id) + named
    }

    /** A course's items from a create or edit call's body, as sent. */
    private fun courseItems(body: JsonObject): List<Map<String, String?>> =
        body["items"]?.asJsonArray?.map { element ->
            element.asJsonObject.entrySet().associate { (key, value) -> key to value.takeUnless { it.isJsonNull }?.asString }
        }.orEmpty()

    /** [post] as a feed row shows it: its text and time, with its author's nickname and avatar from the users' store. */
    private fun rowInfo(post: SquarePost) = backend.users.get(post.uid).let {
        mapOf("id" to post.id, "content" to post.content, "nickname" to it?.nick.orEmpty(), "avatar" to it?.avatar.orEmpty(), "time" to post.time)
    }

    /** The part of a square row that tells its kind: the course [post] is, the album it was written in, the group it was sent to (by IM room id), or the app it is about. */
    private fun kindInfo(post: SquarePost): Map<String, Any?> {
        post.title?.let { return mapOf("courseInfo" to rowInfo(post) + ("title" to it)) }
        backend.albums.all().firstOrNull { it.albumId == post.albumId }?.let { return mapOf("albumInfo" to backend.albums.card(it)) }
        backend.groupChats.group(post.groupId)?.let {
            return mapOf("groupInfo" to mapOf("groupId" to it.customId, "groupType" to it.type.toString(), "name" to it.title, "avatar" to it.avatar))
        }
        return mapOf("apkInfo" to apkInfo(post))
    }

    /** The app [post] is about, with its name and icon, or null. */
    private fun apkInfo(post: SquarePost) = backend.apks.app(post.apkId)?.let { mapOf("id" to it.apkId, "name" to it.label, "icon" to it.icon) }

    /** Puts a reply of [uid] under the post [postsId] (under its top-level reply [topReplyId] when given), as if sent earlier. */
    fun addReply(postsId: String, content: String, topReplyId: String? = null, uid: String = "user-1"): String = synchronized(this) {
        SquareReply("reply-${nextId++}", postsId, content, topReplyId, uid = uid).also { replies += it }.id
    }

    /** A top-level reply as the reply list reads it, with its writer. */
    private fun topReply(reply: SquareReply) = writer(reply) + mapOf(
        "id" to reply.id, "content" to reply.content, "avatar" to backend.users.get(reply.uid)?.avatar.orEmpty(),
        "isTop" to reply.isTop, "replyCount" to replies().count { it.topReplyId == reply.id },
        "image" to reply.image?.let { mapOf("key" to it, "path" to it, "width" to 0, "height" to 0, "source" to 1, "url" to address(it)) },
        "apk" to reply.apkId?.let { mapOf("id" to it, "name" to (backend.apks.app(it)?.label ?: backend.homeIndex.searchableName(it))) },
    )

    /** A file's address: an uploaded file's key on the CDN, as AlbumEndpoints gives a cover; one kept by its address (as a test puts it) as it is. */
    private fun address(path: String) = backend.cdn.address(path)

    private fun writer(reply: SquareReply) = mapOf("uid" to reply.uid, "nickname" to (backend.users.get(reply.uid)?.nick ?: reply.uid))

    fun register() = with(backend) {
        route("GET", "/v4/square/getSquareClassify") { _ ->
            ok(synchronized(this@SquareEndpoints) { topics.map { mapOf("classify" to it.key, "name" to it.value) } })
        }
        // The module apps, each with its name and icon from the apps' store.
        route("GET", "/v4/square/getSquareHeader") { _ ->
            ok(mapOf("apps" to synchronized(this@SquareEndpoints) { moduleApps.toList() }.map { id ->
                backend.apks.app(id).let { mapOf("id" to id, "name" to it?.label, "icon" to it?.icon) }
            }))
        }
        // Each notice with its group's IM room id and type, as a join names them.
        route("GET", "/v4/square/noticeList") { _ ->
            ok(synchronized(this@SquareEndpoints) { notices.toList() }.mapNotNull { (title, groupId) ->
                backend.groupChats.group(groupId)?.let { mapOf("title" to title, "groupId" to it.customId, "groupType" to it.type.toString()) }
            })
        }
        route("GET", "/v4/square/recommendPageList") { call ->
            val words = call.query["key"].orEmpty()
            page(call, shown().filter { it.content.contains(words, ignoreCase = true) }.map { rowInfo(it) + ("apkInfo" to apkInfo(it)) }) { it["id"] as String }
        }
        // SquareItem2 rows: courses, album posts, group posts and normal posts (with their app, if any).
        route("GET", "/v4/square/pageList") { call ->
            val words = call.query["key"].orEmpty()
            val topic = call.query["tag"].orEmpty()
            val rows = shown().filter { topic in it.topic.split(",") && it.content.contains(words, ignoreCase = true) }
            page(call, rows.map { mapOf("squareId" to it.id, "postsInfo" to rowInfo(it)) + kindInfo(it) }) { it["squareId"] as String }
        }
        // The follow list: each user the caller follows (from the store, type 1, with their newest post), then their posts (type 2).
        route("GET", "/v4/post/followPageList") { call ->
            val words = call.query["key"].orEmpty()
            val all = backend.users.all()
            val followed = all.filter { backend.users.follows(call.me, it.userId) }
            val posts = shown().filter { post -> followed.any { it.userId == post.uid } && post.content.contains(words, ignoreCase = true) }
            val users = followed.map { user ->
                mapOf(
                    "type" to 1,
                    "userInfo" to mapOf(
                        "userId" to user.userId, "avatar" to user.avatar, "nickname" to user.nick, "signature" to user.signature,
                        "fansCount" to all.count { backend.users.follows(it.userId, user.userId) },
                        "followCount" to all.count { backend.users.follows(user.userId, it.userId) }, "followStatus" to 1,
                    ),
                    "postsInfo" to posts.firstOrNull { it.uid == user.userId }?.let { rowInfo(it) },
                )
            }
            val entries = users + posts.map { mapOf("type" to 2, "postsInfo" to rowInfo(it)) }
            page(call, entries) { entry -> (entry["userInfo"] as? Map<*, *>)?.get("userId") as? String ?: (entry["postsInfo"] as Map<*, *>)["id"] as String }
        }
        // A post waiting for review (is_verify) is read from the review store.
        route("GET", "/v4/post/detail") { call ->
            if (call.query["is_verify"] == "true") return@route backend.audit.detail(call.query["id"].orEmpty())?.let { ok(it) } ?: fail(404, "no such post")
            post(call.query["id"].orEmpty())?.let { ok(detail(it, call.me)) } ?: fail(404, "no such post")
        }
        // A new post of the caller: it joins the square's feed and its topics' tabs ("tags", keys joined by
        // commas), with its images' addresses and its video; the answer names it and its writer.
        route("POST", "/v4/post/create") { call ->
            val body = call.json().asJsonObject
            val images = body["images"]?.asJsonArray?.map { it.asJsonObject["url"].asString }.orEmpty()
            val id = addPost(body["content"]?.asString.orEmpty(), call.me, body["tags"]?.asString.orEmpty(), images, video = video(body))
            ok(mapOf("id" to id, "uid" to call.me))
        }
        // A post to one of the user's groups: kept like any other, with the group's id; the answer is its id.
        route("POST", "/v4/post/createImGroupPost") { call ->
            val body = call.json().asJsonObject
            val groupId = body["groupId"]?.asString.orEmpty()
            if (groupId !in userGroups(call.me)) return@route fail(404, "no such group")
            val images = body["images"]?.asJsonArray?.map { it.asJsonObject["url"].asString }.orEmpty()
            ok(addPost(body["content"]?.asString.orEmpty(), call.me, body["tags"]?.asString.orEmpty(), images, groupId, video = video(body)))
        }
        // A course (long post) of the caller: its title, topics and items; its first text is its content. The answer is its id.
        route("POST", "/v4/post/createLongPost") { call ->
            val body = call.json().asJsonObject
            val title = body["title"]?.asString.orEmpty()
            if (title.isBlank()) return@route fail(400, "no title")
            val items = courseItems(body)
            ok(addPost(items.firstOrNull { it["type"] == "1" }?.get("content").orEmpty(), call.me, body["tags"]?.asString.orEmpty(), title = title, items = items))
        }
        // A course edited by its author: its title and items are replaced.
        route("POST", "/v4/post/longPostEdit") { call ->
            val body = call.json().asJsonObject
            val post = post(body["id"]?.asString.orEmpty())?.takeIf { it.title != null && it.uid == call.me } ?: return@route fail(404, "no such course")
            synchronized(this@SquareEndpoints) {
                post.title = body["title"]?.asString ?: post.title
                post.items = courseItems(body)
            }
            ok(null)
        }
        route("POST", "/v4/post/like") { call ->
            val post = post(call.query["id"].orEmpty()) ?: return@route fail(404, "no such post")
            synchronized(this@SquareEndpoints) { post.likes = if (call.query["is_del"] == "1") 0 else 1 }
            ok(null)
        }
        route("GET", "/v4/post/hidden") { call ->
            val post = post(call.query["post_id"].orEmpty()) ?: return@route fail(404, "no such post")
            synchronized(this@SquareEndpoints) { post.hidden = call.query["hidden"] == "1" }
            ok(null)
        }
        route("POST", "/v4/post/topping") { call ->
            val body = call.json().asJsonObject
            val post = post(body["id"]?.asString.orEmpty()) ?: return@route fail(404, "no such post")
            synchronized(this@SquareEndpoints) { post.isTop = body["isTop"]?.asBoolean == true }
            ok(null)
        }
        route("DELETE", "/v4/post/delete") { call ->
            if (synchronized(this@SquareEndpoints) { posts.remove(call.query["id"]) } == null) fail(404, "no such post") else ok(null)
        }
        route("DELETE", "/v4/post/deleteAll") { call ->
            if (synchronized(this@SquareEndpoints) { posts.remove(call.query["id"]) } == null) fail(404, "no such post") else ok(null)
        }
        route("POST", "/v4/comment/commitComment") { call ->
            val body = call.json().asJsonObject
            val postsId = body["postsId"]?.asString.orEmpty()
            if (post(postsId) == null) return@route fail(404, "no such post")
            val reply = synchronized(this@SquareEndpoints) {
                SquareReply(
                    "reply-${nextId++}", postsId, body["content"]?.asString.orEmpty(), uid = call.me,
                    apkId = body["apkId"]?.takeUnless { it.isJsonNull }?.asString,
                    image = body["image"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("path")?.asString,
                ).also { replies += it }
            }
            ok(topReply(reply))
        }
        // A post's top-level replies: pinned first, then newest first.
        route("GET", "/v4/comment/commentPageList") { call ->
            val list = replies().filter { it.postsId == call.query["post_id"] && it.topReplyId == null }
                .reversed().sortedByDescending { it.isTop }
            page(call, list.map { topReply(it) }) { it["id"] as String }
        }
        route("POST", "/v4/comment/topping") { call ->
            val body = call.json().asJsonObject
            val reply = synchronized(this@SquareEndpoints) { replies.firstOrNull { it.id == body["id"]?.asString && it.topReplyId == null } }
                ?: return@route fail(404, "no such reply")
            synchronized(this@SquareEndpoints) { reply.isTop = body["isTop"]?.asBoolean == true }
            ok(null)
        }
        route("POST", "/v4/comment/commitReply") { call ->
            val body = call.json().asJsonObject
            val postsId = body["postsId"]?.asString.orEmpty()
            val top = body["topReplyId"]?.asString
            if (synchronized(this@SquareEndpoints) { replies.none { it.id == top && it.postsId == postsId } }) return@route fail(404, "no such reply")
            val reply = synchronized(this@SquareEndpoints) {
                SquareReply(
                    "reply-${nextId++}", postsId, body["content"]?.asString.orEmpty(), top,
                    body["toReplyId"]?.takeUnless { it.isJsonNull }?.asString, body["toUserId"]?.takeUnless { it.isJsonNull }?.asString, uid = call.me,
                ).also { replies += it }
            }
            ok(writer(reply) + mapOf("id" to reply.id, "content" to reply.content))
        }
        route("GET", "/v4/comment/replyPageList") { call ->
            val list = replies().filter { it.postsId == call.query["post_id"] && it.topReplyId == call.query["comment_id"] }
            page(call, list.map { writer(it) + mapOf("id" to it.id, "content" to it.content) }) { it["id"] as String }
        }
        // The groups a post can be sent to: the signed-in user's and those they were invited to (open invitations).
        route("GET", "/v4/im/getPostUserGroupList") { call -> ok(userGroups(call.me).map { mapOf("id" to it.key, "name" to it.value) }) }
        route("GET", "/v4/im/getPostInviterGroupList") { call ->
            ok(backend.groupChats.all().filter { call.me !in it.members && it.invites.isNotEmpty() }.map { mapOf("id" to it.groupId, "name" to it.title) })
        }
        route("DELETE", "/v4/comment/delete") { call ->
            if (synchronized(this@SquareEndpoints) { replies.removeIf { it.id == call.query["id"] } }) ok(null) else fail(404, "no such reply")
        }
    }
}
