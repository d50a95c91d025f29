package backend

/**
 * The CDN's upload side: PUT /cdn/<path> (the app PUTs to bucket + remote path, [bucket] being
 * the bucket to hand it) keeps the body under <path> and gives it to [Cdn], which serves it to a
 * signed GET of the same URL. Also GET /v4/public/awsUploadSetting (the [bucket]) and GET
 * /v4/public/ipBlocks, the IP blocks the app pings: all on
 * this machine's loopback, never outside 127.0.0.0/8.
 */
class UploadEndpoints(private val backend: StubBackend) {

    private val files = mutableMapOf<String, ByteArray>()

    /** The upload host the app joins remote paths to. */
    val bucket: String get() = "http://${backend.host}/cdn"

    /** The bytes last uploaded to [path] (relative to [bucket]), or null. */
    fun file(path: String): ByteArray? = synchronized(files) { files[path.removePrefix("/")] }

    fun register() = with(backend) {
        route("PUT", "/cdn/") { call ->
            val path = call.path.removePrefix("/cdn/").removePrefix("/")
            synchronized(files) { files[path] = call.bytes }
            cdn.put(path, call.bytes)
            StubBackend.Reply(200, "text/plain", ByteArray(0))
        }
        route("GET", "/v4/public/ipBlocks") { ok(ipBlocks) }
        route("GET", "/v4/public/awsUploadSetting") { ok(mapOf("bucket" to bucket)) }
    }

    private companion object {
        val ipBlocks = listOf(mapOf("ipBlock" to "127.0.0.0/24", "domain" to "localhost"))
    }
}
