package backend

/** A game sent for review, with its review [status] and [log], downloaded as [files] (paths or URLs). */
data class AuditGame(
    val gameId: String,
    val label: String,
    val pkgName: String,
    val versionCode: Long,
    val versionName: String,
    val time: Long,
    val status: Int = AuditEndpoints.REVIEWING,
    val takenOff: Boolean = false,
    val log: List<Map<String, Any?>> = emptyList(),
    val files: List<String> = emptyList(),
)

/** A report against a game; [handled] once a reviewer has acted on it. */
data class GameReport(val reportId: String, val gameId: String, val reason: String, val handled: Boolean = false)

/** A square post under review, written by [uid], with its log of review steps; a course has a [title]. */
data class AuditPost(
    val squareId: String,
    val content: String,
    val createdAt: Long,
    val updatedAt: Long = createdAt,
    val status: Int = AuditEndpoints.REVIEWING,
    val tags: String? = null,
    val logs: List<Map<String, Any?>> = emptyList(),
    val title: String? = null,
    val uid: String = "",
)

/** A comment waiting for review before it is shown; [time] when it was written. */
data class AuditComment(val commentId: String, val content: String, val uid: String = "", val status: Int = AuditEndpoints.REVIEWING, val time: Long = System.currentTimeMillis())

/**
 * The review (audit) endpoints of the manager pages: games waiting and reviewed, their log and
 * download, pass/refuse, take-off; reports waiting and handled; posts and comments waiting and
 * reviewed. Status codes are the app's (verify.VerifyPostsStatus): [REVIEWING] 0, [PASSED] 1,
 * [REJECTED] 2; games, posts and comments all use them. Tests put games, reports, posts and
 * comments in with [addGame], [addReport], [addPost] and [addComment], as users would send them.
 */
class AuditEndpoints(private val backend: StubBackend) {

    private val games = LinkedHashMap<String, AuditGame>()
    private val gameReports = LinkedHashMap<String, GameReport>()
    private val posts = LinkedHashMap<String, AuditPost>()
    private val comments = LinkedHashMap<String, AuditComment>()
    private var nextId = 1

    fun addGame(label: String, pkgName: String, versionCode: Long = 1, versionName: String = "1.0", files: List<String> = emptyList()): String =
        synchronized(this) {
            val id = "game-${nextId++}"
            games[id] = AuditGame(id, label, pkgName, versionCode, versionName, System.currentTimeMillis(), files = files)
            id
        }

    fun addReport(gameId: String, reason: String): String = synchronized(this) {
        val id = "report-${nextId++}"
        gameReports[id] = GameReport(id, gameId, reason)
        id
    }

    fun addPost(content: String, title: String? = null, uid: String = ""): String = synchronized(this) {
        val id = "verify-post-${nextId++}"
        posts[id] = AuditPost(id, content, System.currentTimeMillis(), title = title, uid = uid)
        id
    }

    fun addComment(content: String, uid: String = "", time: Long = System.currentTimeMillis()): String = synchronized(this) {
        val id = "comment-${nextId++}"
        comments[id] = AuditComment(id, content, uid, time = time)
        id
    }

    fun game(id: String): AuditGame? = synchronized(this) { games[id] }

    fun post(id: String): AuditPost? = synchronized(this) { posts[id] }

    fun comment(id: String): AuditComment? = synchronized(this) { comments[id] }

    /** A waiting post's detail as its review page reads it (`/v4/post/detail` with is_verify): its writer from the users' store, its text, when it was written, its topics' names and a course's title. */
    fun detail(id: String): Map<String, Any?>? = post(id)?.let { post ->
        val writer = backend.users.get(post.uid)
        mapOf(
            "id" to post.squareId, "uid" to post.uid, "content" to post.content, "nickname" to writer?.nick.orEmpty(),
            "avatar" to writer?.avatar.orEmpty(), "time" to post.createdAt, "topics" to topicNames(post.tags), "title" to post.title,
        )
    }

    /** The names of the square's topics whose keys [tags] joins by commas (a key the square doesn't know as itself). */
    private fun topicNames(tags: String?): List<String> = tags.orEmpty().split(",").filter { it.isNotEmpty() }.map { backend.square.topicName(it) ?: it }

    fun register() = with(backend) {
        route("GET", "/v4/audit/gamePageList") { call ->
            page(call, gameList { it.status == REVIEWING }.map { mapOf("gameId" to it.gameId, "time" to it.time, "pkgName" to it.pkgName, "label" to it.label, "iconUrl" to "http://${backend.host}/icons/${it.gameId}.png") }) {
                it["gameId"] as String
            }
        }
        route("GET", "/v4/audit/auditGamePageList") { call ->
            val key = call.query["key"].orEmpty()
            val done = gameList { it.status != REVIEWING && it.label.contains(key, ignoreCase = true) }
            page(call, done.map { mapOf("gameId" to it.gameId, "label" to it.label, "status" to it.status) }) {
                it["gameId"] as String
            }
        }
        route("GET", "/v4/audit/logList") { call ->
            val game = game(call.query["game_id"].orEmpty()) ?: return@route fail(404, "no such game")
            ok(mapOf("gameId" to game.gameId, "label" to game.label, "pkgName" to game.pkgName, "versionName" to game.versionName, "iconUrl" to "http://${backend.host}/icons/${game.gameId}.png", "logs" to game.log))
        }
        route("GET", "/v4/audit/gameDownLoad") { call ->
            val game = game(call.query["game_id"].orEmpty()) ?: return@route fail(404, "no such game")
            ok(
                mapOf(
                    "label" to game.label, "iconUrl" to "http://${backend.host}/icons/${game.gameId}.png",
                    "pkgName" to game.pkgName, "versionCode" to game.versionCode,
                    "versionName" to game.versionName, "patchList" to game.files.map(backend.apks::zip)
                )
            )
        }
        route("POST", "/v4/audit/game") { call ->
            val status = call.query["status"]?.toIntOrNull()
            if (status !in setOf(PASSED, REJECTED)) return@route fail(400, "bad status")
            review(call, status!!, takeOff = false)
        }
        route("POST", "/v4/audit/takeOff") { call -> review(call, null, takeOff = true) }
        route("GET", "/v4/user/invalidReport") { call ->
            synchronized(this@AuditEndpoints) {
                val report = gameReports[call.query["report_id"]]
                if (report == null || report.gameId != call.query["game_id"] || report.handled) {
                    fail(404, "no such open report")
                } else {
                    gameReports[report.reportId] = report.copy(handled = true)
                    games[report.gameId]?.let { games[it.gameId] = it.copy(log = it.log + logEntry(call, "Report voided: ${report.reason}", null, false, report.reportId)) }
                    ok(null)
                }
            }
        }
        route("GET", "/v4/user/reportGamePageList") { call ->
            val handled = call.query["type"] == "1"
            val list = synchronized(this@AuditEndpoints) { gameReports.values.filter { it.handled == handled } }
            page(call, list) { it.reportId }
        }
        route("GET", "/v4/audit/auditBeforePostPageList") { call ->
            val key = call.query["key"].orEmpty()
            val status = call.query["status"]?.toIntOrNull()
            val list = postList { (status == null || it.status == status) && it.content.contains(key, true) }
            page(call, list.map(::squareItem)) { it["squareId"] as String }
        }
        route("GET", "/v4/audit/auditPostPageList") { call ->
            val key = call.query["key"].orEmpty()
            val list = postList { it.status != REVIEWING && it.content.contains(key, ignoreCase = true) }
            page(call, list.map { mapOf("item" to squareItem(it), "status" to it.status) }) {
                (it["item"] as Map<*, *>)["squareId"] as String
            }
        }
        route("POST", "/v4/audit/post") { call ->
            val status = call.query["status"]?.toIntOrNull()
            if (status !in setOf(PASSED, REJECTED)) return@route fail(400, "bad status")
            synchronized(this@AuditEndpoints) {
                val post = posts[call.query["id"]] ?: return@route fail(404, "no such post")
                val now = System.currentTimeMillis()
                val tags = call.query["tags"]
                val entry = mapOf(
                    "id" to "${post.squareId}-log-${post.logs.size + 1}",
                    "content" to (if (status == PASSED) "Passed" else "Refused") + if (tags.isNullOrEmpty()) "" else " with topics ${topicNames(tags).joinToString(",")}",
                    "status" to status, "operator" to (backend.users.get(call.me)?.nick ?: call.me), "time" to now
                )
                posts[post.squareId] =
                    post.copy(status = status!!, tags = tags, updatedAt = now, logs = post.logs + entry)
                ok(null)
            }
        }
        route("GET", "/v4/audit/postLog") { call ->
            val post = post(call.query["origin_id"].orEmpty()) ?: return@route fail(404, "no such post")
            ok(mapOf("createdAt" to post.createdAt, "updatedAt" to post.updatedAt, "logs" to post.logs))
        }
        route("GET", "/v4/comment/preAuditPageList") { call ->
            val key = call.query["key"].orEmpty()
            val list = synchronized(this@AuditEndpoints) {
                comments.values.filter { it.status == REVIEWING && it.content.contains(key, ignoreCase = true) }
            }
            page(call, list.map { mapOf("commentId" to it.commentId, "content" to it.content, "nickname" to (backend.users.get(it.uid)?.nick ?: it.uid), "time" to it.time) }) {
                it["commentId"] as String
            }
        }
        route("POST", "/v4/audit/comment") { call ->
            val status = call.query["status"]?.toIntOrNull()
            if (status !in setOf(PASSED, REJECTED)) return@route fail(400, "bad status")
            synchronized(this@AuditEndpoints) {
                val comment = comments[call.query["comment_id"]]
                if (comment == null || comment.status != REVIEWING) return@route fail(404, "no such comment to review")
                comments[comment.commentId] = comment.copy(status = status!!)
                // A passed comment is shown, so readers may report it; a rejected one is not.
                ok(mapOf("reportReply" to (status == PASSED)))
            }
        }
    }

    /** Pass/refuse ([status]) or take off a game; a report_id given is handled with it. */
    private fun review(call: StubBackend.Call, status: Int?, takeOff: Boolean): StubBackend.Reply = synchronized(this) {
        val game = games[call.query["game_id"]]
            ?: return@synchronized backend.fail(404, "no such game")
        val reportId = call.query["report_id"]
        val report = reportId?.let { gameReports[it] }
        if (reportId != null && report?.gameId != game.gameId) {
            return@synchronized backend.fail(404, "no such report")
        }
        if (report != null) gameReports[report.reportId] = report.copy(handled = true)
        val content = if (takeOff) "Taken down" else if (status == PASSED) "Passed" else "Refused"
        val entry = logEntry(call, content + report?.let { " (report: ${it.reason})" }.orEmpty(), status, takeOff, reportId)
        games[game.gameId] =
            game.copy(status = status ?: game.status, takenOff = game.takenOff || takeOff, log = game.log + entry)
        backend.ok(null)
    }

    /** A step of a game's review log: who acted ([StubBackend.Call.me]), what was done, when. */
    private fun logEntry(call: StubBackend.Call, content: String, status: Int?, takeOff: Boolean, reportId: String?): Map<String, Any?> {
        val user = backend.users.get(call.me)
        return mapOf(
            "userId" to call.me, "nickname" to user?.nick, "avatar" to user?.avatar, "content" to content,
            "status" to status, "takeOff" to takeOff, "reportId" to reportId, "time" to System.currentTimeMillis()
        )
    }

    private fun gameList(filter: (AuditGame) -> Boolean) = synchronized(this) { games.values.filter(filter) }

    private fun postList(filter: (AuditPost) -> Boolean) = synchronized(this) { posts.values.filter(filter) }

    /** A post as a square item of the normal kind, a course as one of the course kind. */
    private fun squareItem(post: AuditPost) = post.title?.let {
        mapOf("squareId" to post.squareId, "courseInfo" to mapOf("id" to post.squareId, "title" to it))
    } ?: mapOf("squareId" to post.squareId, "postsInfo" to mapOf("content" to post.content))

    companion object {
        const val REVIEWING = 0
        const val PASSED = 1
        const val REJECTED = 2
    }
}
