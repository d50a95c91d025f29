package backend

/**
 * The server's side of a download request (ApkApi.shouldDownload, requestDownloadStatus): a request
 * for a known app opens a task, and the app's files are ready at once, so polling the task answers
 * code 1 (done); an unknown task answers code -1.
 */
class PreDownloadEndpoints(private val backend: StubBackend) {

    private val tasks = mutableMapOf<String, String>()

    /** Opens a task for [apkId] and returns its id. */
    fun open(apkId: String): String = synchronized(tasks) { "task${tasks.size + 1}".also { tasks[it] = apkId } }

    fun register() = with(backend) {
        route("GET", "/v4/game/shouldDownload") { call ->
            val app = apks.app(call.query["game_id"]) ?: return@route fail(404, "no such game")
            ok(mapOf("apkId" to app.apkId, "taskId" to open(app.apkId)))
        }
        route("GET", "/v4/game/downloadReceive") { call ->
            val known = synchronized(tasks) { tasks[call.query["package_name"]] == call.query["game_id"] }
            ok(mapOf("code" to if (known) 1 else -1, "progress" to if (known) 100 else 0))
        }
    }
}
