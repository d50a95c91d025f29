package backend

/**
 * The signed-in user's manager permissions (GET /v4/user/permission: which review areas the user
 * may open; a user never granted any gets every right off), level page and today's
 * experience, and each user's own posts.
 */
class ProfileEndpoints(private val backend: StubBackend) {

    private val permissions = LinkedHashMap<String, Map<String, Boolean>>()
    private val none = mapOf("verifyApk" to false, "verifyReport" to false, "verifySquare" to false, "verifyApkRecord" to false)
    /** A user's level and experience points. */
    private val levels = LinkedHashMap<String, Pair<Int, Int>>()
    /** A user's experience of today, by task name. */
    private val today = LinkedHashMap<String, MutableMap<String, Int>>()
    private val posts = LinkedHashMap<String, MutableList<String>>()

    fun setLevel(userId: String, level: Int, gradeNum: Int) = synchronized(this) { levels[userId] = level to gradeNum }

    /** Adds [points] of today's experience from [task] to [userId]'s level page. */
    fun earn(userId: String, task: String, points: Int) = synchronized(this) {
        today.getOrPut(userId) { LinkedHashMap() }.merge(task, points, Int::plus)
        val (level, grade) = levels[userId] ?: (1 to 0)
        levels[userId] = level to grade + points
    }

    /** Puts a post at the top of [userId]'s own posts. */
    fun addPost(userId: String, postId: String) = synchronized(this) { posts.getOrPut(userId) { mutableListOf() }.add(0, postId) }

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
                ok(mapOf("dailyTasks" to tasks, "gradeList" to emptyList<Any>(), "userInfo" to user))
            }
        }
        route("GET", "/v4/user/dayExperienceListLog") { call ->
            synchronized(this@ProfileEndpoints) {
                val points = today[call.me].orEmpty().values.sum()
                val total = levels[call.me]?.second ?: 0
                ok(listOf(mapOf("totalGrade" to total, "totalDayGrade" to points, "records" to emptyList<Any>())))
            }
        }
        route("GET", "/v4/user/myPostPageList") { call ->
            val list = synchronized(this@ProfileEndpoints) { posts[call.query["uid"] ?: call.me].orEmpty().toList() }
            page(call, list.map { mapOf("postsId" to it) }) { it["postsId"] as String }
        }
    }
}
