package backend

/** A build of the app that the server offers as an update, with its release [notes]. */
data class AppRelease(val versionCode: Long, val versionName: String, val fileName: String, val notes: String = "")

/**
 * Downloadable files under /files/ (a `Range: bytes=N-` request gets the rest from byte N, 206;
 * past the end, 416; a file may be sent slowly, [pace] ms per chunk) and the app's releases
 * (GET /v4/public/lastVersion answers the newest release above the caller's version_code).
 */
class DownloadEndpoints(private val backend: StubBackend) {

    private class Served(val bytes: ByteArray, val pace: Long)

    private val files = mutableMapOf<String, Served>()
    private val releases = mutableListOf<AppRelease>()

    /** The ranges asked for, as "name offset" (offset 0 for a request without Range). */
    val requests = mutableListOf<String>()

    /** Serves [bytes] at [url]([name]); with [pace] > 0 each chunk waits that many ms. */
    fun put(name: String, bytes: ByteArray, pace: Long = 0) = synchronized(files) { files[name] = Served(bytes, pace) }

    fun url(name: String) = "http://${backend.host}/files/$name"

    /** The bytes served at [url], or null. */
    fun bytes(url: String): ByteArray? = synchronized(files) { files[url.removePrefix(url(""))]?.bytes }

    fun addRelease(release: AppRelease) = synchronized(releases) { releases.add(release) }

    fun register() = with(backend) {
        route("GET", "/files/") { call ->
            val name = call.path.removePrefix("/files/")
            val file = synchronized(files) { files[name] }
            val from = call.headers["Range"]?.removePrefix("bytes=")?.substringBefore("-")?.toIntOrNull()
            synchronized(requests) { requests.add("$name ${from ?: 0}") }
            when {
                file == null -> StubBackend.Reply(404, "text/plain", "no such file".toByteArray())
                from == null -> StubBackend.Reply(200, "application/octet-stream", file.bytes, file.pace)
                from >= file.bytes.size -> StubBackend.Reply(416, "text/plain", ByteArray(0))
                else -> StubBackend.Reply(206, "application/octet-stream", file.bytes.copyOfRange(from, file.bytes.size), file.pace)
            }
        }
        route("GET", "/v4/public/lastVersion") { call ->
            val current = call.query["version_code"]?.toLongOrNull() ?: 0
            val newest = synchronized(releases) { releases.filter { it.versionCode > current }.maxByOrNull { it.versionCode } }
            ok(newest?.let {
                val size = synchronized(files) { files[it.fileName]?.bytes?.size ?: 0 }
                mapOf("versionCode" to it.versionCode, "versionName" to it.versionName, "content" to it.notes, "url" to url(it.fileName), "size" to size)
            })
        }
    }
}
