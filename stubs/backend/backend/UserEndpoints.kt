package backend

import java.util.UUID

/** A user as the server keeps one; [showPlay] is 1 while the user's play records stay visible. */
data class User(
    val userId: String,
    val account: String,
    var nick: String,
    var avatar: String = "",
    var signature: String = "",
    var showPlay: Int = 1,
    var email: String? = null,
    val joined: Long = 0,
)

/**
 * Users: profiles, follows, profile updates, blocks and roles, email binding, the app records and
 * albums of the personal page. Each user signs in with a token ([tokenOf]); a call is its token's
 * user ([StubBackend.Call.me]), and a call without a uid asks about that user.
 */
class UserEndpoints(private val backend: StubBackend) {

    private val store = LinkedHashMap<String, User>()
    /** Who follows whom, with the time each follow began: follower to (followed to time). */
    private val follows = LinkedHashMap<String, LinkedHashMap<String, Long>>()
    private val blocked = mutableSetOf<String>()
    private val managers = mutableSetOf<String>()
    /** The last time stored: real times, kept increasing so that the order of records holds. */
    private var clock = 0L
    private fun tick() = maxOf(System.currentTimeMillis(), clock + 1).also { clock = it }

    /**
     * The user's lists of the personal page: app records by kind ("download", "like", "reserve"), albums by kind ("own",
     * "collected"). The app's likes, reservations, collects and downloads are kept here, for the user who made them.
     */
    private val records = LinkedHashMap<Pair<String, String>, MutableList<Map<String, Any?>>>()

    /** The token of each signed-in user, and the user of each token. */
    private val tokens = LinkedHashMap<String, String>()
    private val tokenUsers = LinkedHashMap<String, String>()

    /** The token that signs [userId] in, issued on first use. */
    fun tokenOf(userId: String): String = synchronized(this) {
        tokens.getOrPut(userId) { UUID.randomUUID().toString().also { tokenUsers[it] = userId } }
    }

    /** The user that [token] signs in, "" for none. */
    fun userOf(token: String?): String = synchronized(this) { tokenUsers[token].orEmpty() }

    /** Puts an app at the top of [userId]'s records of [kind] ("download", "like" or "reserve"), once. */
    fun addRecord(userId: String, kind: String, apkId: String, label: String, owner: String) = synchronized(this) {
        val apk = mapOf("apkId" to apkId, "label" to label, "owner" to owner)
        removeRecord(userId, kind, apkId)
        records.getOrPut(userId to kind) { mutableListOf() }.add(0, mapOf("apk" to apk, "likeTime" to tick()))
    }

    /** Takes the app or album [id] out of [userId]'s records of [kind]; whether it was there. */
    fun removeRecord(userId: String, kind: String, id: String): Boolean = synchronized(this) {
        records[userId to kind]?.removeAll { idOf(it) == id } == true
    }

    /** Whether [userId]'s records of [kind] hold the app or album [id]. */
    fun hasRecord(userId: String, kind: String, id: String): Boolean = synchronized(this) {
        records[userId to kind].orEmpty().any { idOf(it) == id }
    }

    private fun idOf(record: Map<String, Any?>) = (record["apk"] as Map<*, *>?)?.get("apkId") ?: record["albumId"]

    /**
     * Puts an app at the top of [userId]'s stocked (uploaded) apps, with its review [status] (0 in review, 1 passed,
     * 2 refused), the reviewer's [message] and the [reviewState] ("StockReviewFormat1" or "StockReviewFormat2").
     */
    fun addStock(userId: String, apkId: String, label: String, owner: String, status: Int, message: String, reviewState: String) = synchronized(this) {
        val apk = mapOf("apkId" to apkId, "label" to label, "owner" to owner)
        val record = mapOf("apk" to apk, "status" to status, "message" to message, "time" to tick(), "reviewState" to reviewState)
        records.getOrPut(userId to "stock") { mutableListOf() }.add(0, record)
    }

    /** Puts an album at the top of [userId]'s own albums, or of the albums the user collected when [collected], once. */
    fun addAlbum(userId: String, albumId: String, title: String, collected: Boolean = false) = synchronized(this) {
        val owner = store[userId]?.let { profile(it, "") }
        val time = tick()
        removeRecord(userId, if (collected) "collected" else "own", albumId)
        val album = mapOf(
            "albumId" to albumId, "icon" to null, "apkList" to emptyList<Any>(), "apkCount" to 0, "description" to "",
            "categoryId" to "", "user" to owner, "favoriteCount" to 0, "shareCount" to 0, "collectCount" to 0,
            "title" to title, "createTime" to time, "updateTime" to time,
        )
        records.getOrPut(userId to if (collected) "collected" else "own") { mutableListOf() }.add(0, album)
    }

    fun add(userId: String, nick: String): User = synchronized(this) {
        User(userId, "account-$userId", nick, joined = tick()).also { store[userId] = it }
    }

    fun get(userId: String): User? = synchronized(this) { store[userId] }

    /** Whether [userId] was made a manager (/v4/user/setUserRole). */
    fun isManager(userId: String): Boolean = synchronized(this) { userId in managers }

    /** Makes [follower] follow [followed] from now on. */
    fun follow(follower: String, followed: String) = synchronized(this) { follows.getOrPut(follower) { LinkedHashMap() }.putIfAbsent(followed, tick()) }
    fun all(): List<User> = synchronized(this) { store.values.toList() }

    fun follows(follower: String, followed: String): Boolean = synchronized(this) { follows[follower]?.containsKey(followed) == true }

    fun register(): Unit = with(backend) {
        route("GET", "/v4/user/downloadLogPageList") { call -> page(call, recordsOf(call, "download")) { (it["apk"] as Map<*, *>)["apkId"].toString() } }
        route("GET", "/v4/user/likeGames") { call -> listPage(call, recordsOf(call, "like")) }
        route("GET", "/v4/user/subscribeList") { call -> listPage(call, recordsOf(call, "reserve")) }
        route("GET", "/v4/user/recruitList") { call ->
            val status = call.query["status"]?.toIntOrNull()
            listPage(call, recordsOf(call, "stock").filter { status == null || it["status"] == status })
        }
        // The user's own albums (put in by addAlbum, also on /v4/collection/create), each as the album store holds it now.
        route("GET", "/v4/collection/userCollection") { call ->
            val albums = backend.albums.all().associateBy { it.albumId }
            listPage(call, recordsOf(call, "own").map { r -> albums[r["albumId"]]?.let { backend.albums.listed(it).copy(user = r["user"]) } ?: r })
        }
        // The albums the user collected, each as the album store holds it now, with its owner's profile.
        route("GET", "/v4/collection/collectionLogList") { call ->
            val albums = backend.albums.all().associateBy { it.albumId }
            listPage(call, recordsOf(call, "collected").map { r ->
                albums[r["albumId"]]?.let { a -> backend.albums.listed(a).copy(user = a.user ?: synchronized(this) { store[a.owner]?.let { profile(it, call.me) } }) } ?: r
            })
        }
        route("GET", "/v4/user/info") { call ->
            val user = get(call.query["uid"] ?: call.me) ?: return@route fail(404, "no such user")
            ok(profile(user, call.me))
        }
        route("GET", "/v4/user/fansPageList") { call -> personalPage(call) { uid -> followersOf(uid) } }
        route("GET", "/v4/user/followPageList") { call ->
            personalPage(call) { uid -> follows[uid].orEmpty().entries.sortedByDescending { it.value }.map { it.key to it.value } }
        }
        route("GET", "/v4/user/newUserPageList") { call ->
            personalPage(call) { uid -> store.values.filter { it.userId != uid }.sortedByDescending { it.joined }.map { it.userId to it.joined } }
        }
        route("POST", "/v4/user/follow") { call ->
            val target = call.query["to_uid"].orEmpty()
            synchronized(this@UserEndpoints) {
                when {
                    target !in store -> fail(404, "no such user")
                    target == call.me -> fail(400, "cannot follow yourself")
                    call.query["status"] == "1" -> { follows.getOrPut(call.me) { LinkedHashMap() }.putIfAbsent(target, tick()); ok(null) }
                    else -> { follows[call.me]?.remove(target); ok(null) }
                }
            }
        }
        route("POST", "/v4/user/update") { call ->
            val body = call.json().asJsonObject
            fun text(vararg keys: String) = keys.firstNotNullOfOrNull { key -> body[key]?.takeUnless { it.isJsonNull }?.asString }
            val nick = text("uname", "nick")
            if (nick != null && nick.isBlank()) return@route fail(400, "nick is empty")
            synchronized(this@UserEndpoints) {
                val me = store[call.me] ?: return@route fail(401, "not signed in")
                nick?.let { me.nick = it }
                text("ima", "signature")?.let { me.signature = it }
                text("avatarId")?.let { me.avatar = it }
                body["showPlay"]?.takeUnless { it.isJsonNull }?.let { me.showPlay = it.asInt }
            }
            ok(null)
        }
        route("POST", "/v4/userExt/bindEmail") { call ->
            val body = call.json().asJsonObject
            val email = body["email"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val code = body["code"]?.takeUnless { it.isJsonNull }?.asString
            if (email.isBlank() || code.isNullOrBlank()) return@route fail(400, "email and code are needed")
            // The code must be the one last sent to the email (/v4/userExt/sendCode).
            if (code != backend.storeAndCommon.codeOf(email)) return@route fail(400, "wrong code")
            synchronized(this@UserEndpoints) {
                val owner = store.values.firstOrNull { it.email == email && it.userId != call.me }
                // An email that another user holds is not bound: the answer names that user.
                if (owner == null) store[call.me]?.email = email
                ok(mapOf("userId" to (owner?.userId ?: "0")))
            }
        }
        route("POST", "/v4/userExt/unionAccount") { call ->
            val from = call.json().asJsonObject["userId"].asString
            synchronized(this@UserEndpoints) {
                val other = store[from] ?: return@route fail(404, "no such user")
                store[call.me]?.email = other.email
                other.email = null
            }
            ok(null)
        }
        route("POST", "/v4/user/userBlackList") { call ->
            val body = call.json().asJsonObject
            val userId = body["userId"].asString
            synchronized(this@UserEndpoints) { if (body["value"].asInt == -1) blocked += userId else blocked -= userId }
            ok(null)
        }
        route("GET", "/v4/user/setUserRole") { call ->
            val userId = call.query["uid"].orEmpty()
            synchronized(this@UserEndpoints) { if (call.query["switch_off"] == "true") managers += userId else managers -= userId }
            ok(null)
        }
        route("GET", "/v4/user/banAvatar") { call ->
            // Type 0 resets the nick (to the account name), 1 the avatar, 2 the signature.
            synchronized(this@UserEndpoints) {
                val user = store[call.query["uid"]] ?: return@route fail(404, "no such user")
                when (call.query["type"]) {
                    "0" -> user.nick = user.account
                    "1" -> user.avatar = ""
                    "2" -> user.signature = ""
                    else -> return@route fail(400, "no such type")
                }
            }
            ok(null)
        }
        route("GET", "/v4/user/settingInfo") { call ->
            val userId = call.query["uid"].orEmpty()
            val isGroupManager = backend.groupChats.isManager(call.query["group_chat_id"], userId)
            val bans = backend.groupChats.bansOf(userId)
            fun banned(key: String) = (bans[key] ?: 0) > 0
            synchronized(this@UserEndpoints) {
                ok(mapOf("isGroupManager" to isGroupManager, "isInBanList" to (userId in blocked), "isSSRManager" to (userId in managers),
                    "isBanChat" to banned("chatBan"), "isBanPosts" to banned("postsBan"), "isBanDownload" to banned("downloadBan"), "isBanUpload" to banned("uploadBan")))
            }
        }
    }

    /** The records of [kind] of the call's "uid" whose app name holds its "key", if any. */
    private fun recordsOf(call: StubBackend.Call, kind: String): List<Map<String, Any?>> = synchronized(this) {
        val key = call.query["key"].orEmpty()
        records[call.query["uid"].orEmpty() to kind].orEmpty()
            .filter { key.isEmpty() || ((it["apk"] as Map<*, *>?)?.get("label") as String?).orEmpty().contains(key, ignoreCase = true) }
    }

    /** The envelope of the page of [items] that the call's page and page_size ask for, as a plain list. */
    private fun <T> listPage(call: StubBackend.Call, items: List<T>): StubBackend.Reply {
        val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        return backend.ok(items.drop((page - 1) * size).take(size))
    }

    /** [user]'s profile as [me] sees it: only one's own profile gives the token. */
    private fun profile(user: User, me: String): Map<String, Any?> = mapOf(
        "userId" to user.userId,
        "account" to user.account,
        "token" to if (user.userId == me) tokens[me] else null,
        "nick" to user.nick,
        "avatar" to user.avatar,
        "signature" to user.signature,
        "showPlay" to user.showPlay,
        "isFollow" to if (follows[me]?.containsKey(user.userId) == true) 1 else 0,
    )

    private fun followersOf(uid: String): List<Pair<String, Long>> =
        follows.entries.mapNotNull { (follower, followed) -> followed[uid]?.let { follower to it } }.sortedByDescending { it.second }

    /** A page of store of the profile "uid", each with the time it came into the list. */
    private fun personalPage(call: StubBackend.Call, list: (String) -> List<Pair<String, Long>>): StubBackend.Reply {
        val uid = call.query["uid"] ?: return backend.fail(400, "uid is needed")
        val items = synchronized(this) {
            list(uid).mapNotNull { (id, time) ->
                val user = store[id] ?: return@mapNotNull null
                mapOf(
                    "userInfo" to mapOf("id" to user.userId, "nick" to user.nick, "avatarUrl" to user.avatar, "gradeMedal" to null, "medalList" to null),
                    "time" to time,
                    "hasFollowMe" to follows(user.userId, call.me),
                    "hasFollowed" to follows(call.me, user.userId),
                )
            }
        }
        return backend.page(call, items) { it["time"].toString() }
    }
}
