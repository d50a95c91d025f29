package backend

/**
 * The signed-in user's manager permissions (GET /v4/user/permission: which review areas the user
 * may open; a user never granted any gets every right off), level page and today's
 * experience, and each user's post history: the posts they wrote, their comments and the posts they collected.
 */
class ProfileEndpoints(private val backend: StubBackend) {

    private val permissions = LinkedHashMap<String, Map<String, Boolean>>()
    private val none = mapOf("verifyApk" to false, "verifyReport" to false, "verifySquare" to false, "verifyApkRecord" to false)
    /** A user's level and experience points. */
    private val levels = LinkedHashMap<String, Pair<Int, Int>>()
    /** A user's experience of today, by task name. */
    private val today = LinkedHashMap<String, MutableMap<String, Int>>()
    /** Each experience a user earned: task name, points and time, newest first. */
    private val earned = LinkedHashMap<String, MutableList<Map<String, Any>>>()
    /** A user's grade items (medals): image, description and whether achieved. */
    private val grades = LinkedHashMap<String, MutableList<Map<String, Any>>>()
    /** A user's comments: id, post id, text, the post's text and time. */
    private val comments = LinkedHashMap<String, MutableList<Map<String, Any>>>()
    private val collected = LinkedHashMap<String, MutableList<String>>()

    fun setLevel(userId: String, level: Int, gradeNum: Int) = synchronized(this) { levels[userId] = level to gradeNum }

    /** Adds [points] of today's experience from [task] to [userId]'s level page. */
    fun earn(userId: String, task: String, points: Int) = synchronized(this) {
        today.getOrPut(userId) { LinkedHashMap() }.merge(task, points, Int::plus)
        earned.getOrPut(userId) { mutableListOf() }.add(0, mapOf("name" to task, "gradeNum" to points, "time" to System.currentTimeMillis()))
        val (level, grade) = levels[userId] ?: (1 to 0)
        levels[userId] = level to grade + points
    }

    /** Adds a grade item to [userId]'s level page. */
    fun addGrade(userId: String, image: String, desc: String, isAchieved: Boolean) = synchronized(this) {
        grades.getOrPut(userId) { mutableListOf() }.add(mapOf("image" to image, "desc" to desc, "isAchieved" to isAchieved))
    }

    /** Puts a post with [content] at the top of [userId]'s own posts, in the square's store; returns its id. */
    fun addPost(userId: String, content: String, likeCount: Int = 0, replyCount: Int = 0): String =
        backend.square.addPost(content, uid = userId).also { id ->
            backend.square.post(id)!!.likes = likeCount
            repeat(replyCount) { backend.square.addReply(id, "reply ${it + 1}") }
        }

    /** A post as the history lists read it. */
    private fun row(post: SquarePost): Map<String, Any> = mapOf(
        "id" to post.id, "content" to post.content, "time" to post.time, "likeCount" to post.likes,
        "replyCount" to backend.square.replies().count { it.postsId == post.id },
    )

    /** [userId] comments [content] on the post [postsId] (a square post). */
    fun addComment(userId: String, postsId: String, content: String) = synchronized(this) {
        val list = comments.getOrPut(userId) { mutableListOf() }
        list.add(0, mapOf(
            "id" to "history-comment-${list.size + 1}", "postsId" to postsId, "content" to content,
            "postsContent" to (backend.square.post(postsId)?.content ?: ""), "time" to System.currentTimeMillis(),
        ))
    }

    /** [userId] collects the post [postsId] (a square post). */
    fun collect(userId: String, postsId: String) = synchronized(this) { collected.getOrPut(userId) { mutableListOf() }.add(0, postsId) }

    /** Lets [userId] review apps, reports and square posts as the flags say. */
    fun grant(userId: String, verifyApk: Boolean, verifyReport: Boolean, verifySquare: Boolean, verifyApkRecord: Boolean) =
        synchronized(this) {
            permissions[userId] = mapOf(
                "verifyApk" to verifyApk, "verifyReport" to verifyReport,
                "verifySquare" to verifySquare, "verifyApkRecord" to verifyApkRecord,
            )
        }

    fun register() = with(backend) {
        route("GET", "/v4/user/permission") { call -> ok(synchronized(this@ProfileEndpoints) { permissions[call.me] ?: none }) }
        route("GET", "/v4/user/levelInfo") { call ->
            synchronized(this@ProfileEndpoints) {
                val me = users.get(call.me) ?: return@route fail(401, "not signed in")
                // The app reads the user's points in hundredths (GradeHomeMapper).
                val (level, grade) = levels[me.userId] ?: (1 to 0)
                val tasks = today[me.userId].orEmpty().map { (name, points) ->
                    mapOf("name" to name, "gradeNum" to points, "totalGradeNum" to points, "desc" to name)
                }
                val user = mapOf(
                    "avatar" to me.avatar, "userName" to me.nick, "phoneNum" to "",
                    "gradeNum" to grade * 100, "level" to level, "levelGrade" to level * 100,
                )
                ok(mapOf("dailyTasks" to tasks, "gradeList" to grades[me.userId].orEmpty().toList(), "userInfo" to user))
            }
        }
        route("GET", "/v4/user/dayExperienceListLog") { call ->
            synchronized(this@ProfileEndpoints) {
                val points = today[call.me].orEmpty().values.sum()
                val total = levels[call.me]?.second ?: 0
                ok(listOf(mapOf("totalGrade" to total, "totalDayGrade" to points, "records" to earned[call.me].orEmpty().toList())))
            }
        }
        // The history lists of the user "uid" names (the caller without one); "key" keeps the posts whose text has it.
        fun owner(call: StubBackend.Call) = call.query["uid"]?.takeIf { it.isNotEmpty() } ?: call.me
        fun found(call: StubBackend.Call, posts: List<SquarePost>) =
            posts.filter { it.content.contains(call.query["key"].orEmpty(), ignoreCase = true) }.map { row(it) }
        // The posts the user wrote, as the square keeps them (the ones written in the app too).
        route("GET", "/v4/user/myPostPageList") { call ->
            page(call, found(call, square.postsBy(owner(call)))) { it["id"] as String }
        }
        route("GET", "/v4/user/myCollectPostPageList") { call ->
            val ids = synchronized(this@ProfileEndpoints) { collected[owner(call)].orEmpty().toList() }
            page(call, found(call, ids.mapNotNull(square::post))) { it["id"] as String }
        }
        route("GET", "/v4/user/myCommentPageList") { call ->
            page(call, synchronized(this@ProfileEndpoints) { comments[owner(call)].orEmpty().toList() }) { it["id"] as String }
        }
    }
}
