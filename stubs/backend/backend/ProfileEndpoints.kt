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
    /** Every user's posts by id, newest last, as the history lists read them. */
    private val posts = LinkedHashMap<String, Map<String, Any>>()
    private val writers = LinkedHashMap<String, String>()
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

    /** Puts a post with [content] at the top of [userId]'s own posts; returns its id. */
    fun addPost(userId: String, content: String, likeCount: Int = 0, replyCount: Int = 0): String = synchronized(this) {
        val id = "history-post-${posts.size + 1}"
        posts[id] = mapOf("id" to id, "content" to content, "time" to System.currentTimeMillis(), "likeCount" to likeCount, "replyCount" to replyCount)
        writers[id] = userId
        id
    }

    /** [userId] comments [content] on the post [postsId] (one of [addPost]'s). */
    fun addComment(userId: String, postsId: String, content: String) = synchronized(this) {
        val list = comments.getOrPut(userId) { mutableListOf() }
        list.add(0, mapOf(
            "id" to "history-comment-${list.size + 1}", "postsId" to postsId, "content" to content,
            "postsContent" to (posts[postsId]?.get("content") ?: ""), "time" to System.currentTimeMillis(),
        ))
    }

    /** [userId] collects the post [postsId] (one of [addPost]'s). */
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
        fun found(call: StubBackend.Call, ids: List<String>) = synchronized(this@ProfileEndpoints) {
            ids.mapNotNull { posts[it] }.filter { (it["content"] as String).contains(call.query["key"].orEmpty(), ignoreCase = true) }
        }
        route("GET", "/v4/user/myPostPageList") { call ->
            val mine = synchronized(this@ProfileEndpoints) { writers.filterValues { it == owner(call) }.keys.reversed() }
            page(call, found(call, mine)) { it["id"] as String }
        }
        route("GET", "/v4/user/myCollectPostPageList") { call ->
            page(call, found(call, synchronized(this@ProfileEndpoints) { collected[owner(call)].orEmpty().toList() })) { it["id"] as String }
        }
        route("GET", "/v4/user/myCommentPageList") { call ->
            page(call, synchronized(this@ProfileEndpoints) { comments[owner(call)].orEmpty().toList() }) { it["id"] as String }
        }
    }
}
