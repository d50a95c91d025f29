package backend

/**
 * The CDN's upload side: PUT /cdn/<path> (the app PUTs to bucket + remote path, [bucket] being
 * the bucket to hand it) keeps the body under <path> and gives it to [Cdn], which serves it to a
 * signed GET of the same URL. Also GET /v4/public/awsUploadSetting (the [bucket]). Chunked uploads: POST
 * /v2/public/lambdaInvoke joins the uploaded chunk files ("split") into one ("key"); POST
 * /v4/user/apkRecord records an uploaded file by md5 and POST /v4/user/apkList answers the
 * records of the md5s it is given; POST /v4/user/uploadApk takes the info of an app whose file is
 * recorded (kept by md5) and puts it in the signed-in user's stocked apps, in review.
 */
class UploadEndpoints(private val backend: StubBackend) {

    private val files = mutableMapOf<String, ByteArray>()

    /** Recorded files by md5: uploadId, remotePath, ossSource, as RespRemoteUrl reads them. */
    private val records = LinkedHashMap<String, Map<String, Any>>()

    /** Records [md5] as already uploaded to [remotePath], as an earlier upload would have. */
    fun record(md5: String, remotePath: String, ossSource: Int = 1): Map<String, Any> = synchronized(records) {
        mapOf("uploadId" to "upload-$md5", "remotePath" to remotePath, "ossSource" to ossSource).also { records[md5] = it }
    }

    /** The info sent for the app file of md5 (ApkApi.uploadApk): pkgName, appName, versionCode, versionName, size, md5, tip, images. */
    private val apkInfos = LinkedHashMap<String, com.google.gson.JsonObject>()

    fun apkOf(md5: String): com.google.gson.JsonObject? = synchronized(apkInfos) { apkInfos[md5] }

    /** The record of [md5], or null. */
    fun recordOf(md5: String): Map<String, Any>? = synchronized(records) { records[md5] }

    @Volatile
    private var gate: java.util.concurrent.CountDownLatch? = null

    /** Holds every CDN PUT (the server answers one call at a time) until [releaseUploads]. */
    fun holdUploads() { gate = java.util.concurrent.CountDownLatch(1) }

    fun releaseUploads() { gate?.countDown(); gate = null }

    /** The upload host the app joins remote paths to. */
    val bucket: String get() = "http://${backend.host}/cdn"

    /** The bytes last uploaded to [path] (relative to [bucket]), or null. */
    fun file(path: String): ByteArray? = synchronized(files) { files[path.removePrefix("/")] }

    fun register() = with(backend) {
        route("PUT", "/cdn/") { call ->
            gate?.await(30, java.util.concurrent.TimeUnit.SECONDS)
            val path = call.path.removePrefix("/cdn/").removePrefix("/")
            synchronized(files) { files[path] = call.bytes }
            cdn.put(path, call.bytes)
            StubBackend.Reply(200, "text/plain", ByteArray(0))
        }
        route("GET", "/v4/public/awsUploadSetting") { ok(mapOf("bucket" to bucket)) }
        // Code 0 once the chunks are joined; a chunk that was never uploaded fails the merge.
        route("POST", "/v2/public/lambdaInvoke") { call ->
            val body = call.json().asJsonObject
            val parts = body.getAsJsonArray("split").map { file(it.asJsonObject["key"].asString) }
            if (parts.any { it == null }) return@route fail(404, "missing chunk")
            val joined = parts.fold(ByteArray(0)) { acc, part -> acc + part!! }
            val key = body["key"].asString
            synchronized(files) { files[key] = joined }
            cdn.put(key, joined)
            ok(null)
        }
        // Only a file that is on the CDN can be recorded.
        route("POST", "/v4/user/apkRecord") { call ->
            val body = call.json().asJsonObject
            val url = body["url"].asString
            if (file(url) == null) fail(404, "no such file: $url")
            else ok(record(body["md5"].asString, url, body["ossSource"].asInt))
        }
        route("POST", "/v4/user/uploadApk") { call ->
            val body = call.json().asJsonObject
            val md5 = body["md5"].asString
            if (recordOf(md5) == null) return@route fail(404, "no such file: $md5")
            synchronized(apkInfos) { apkInfos[md5] = body }
            val apkId = "apk-${body["pkgName"].asString}"
            val me = call.me
            users.addStock(me, apkId, body["appName"].asString, users.get(me)?.nick.orEmpty(), 0, "", "StockReviewFormat1")
            ok(mapOf("apkId" to apkId))
        }
        route("POST", "/v4/user/apkList") { call ->
            ok(call.json().asJsonArray.mapNotNull { recordOf(it.asString) })
        }
    }
}
