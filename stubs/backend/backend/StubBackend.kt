package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Stand-in for the app's own server, which isn't here: a small HTTP server on 127.0.0.1 with a
 * free port that answers the endpoints the app's jobs call from an in-memory store, each answer
 * computed from the request. Answers of envelope endpoints are `{"code", "msg", "data"}`, paged
 * lists are PageResult bodies. Areas add their endpoints with [route]. Started by the tests and by
 * the README's start command; the app reaches it through the apiScheme/apiHost settings.
 */
class StubBackend : AutoCloseable {

    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    }
    /** Held while a call is answered or its answer sent: one at a time, as the store expects. */
    private val serving = Any()
    private val routes = mutableMapOf<String, (Call) -> Reply>()
    private val prefixRoutes = mutableMapOf<String, (Call) -> Reply>()

    val port: Int get() = server.address.port

    /** The value of the app's apiHost setting that points at this server. */
    val host: String get() = "127.0.0.1:$port"

    val cdn = Cdn(this)
    val reports = mutableListOf<JsonElement>()
    val albums = AlbumEndpoints(this)
    val uploads = UploadEndpoints(this).apply { register() }
    val storeAndCommon = StoreAndCommonEndpoints(this).apply { register() }
    val audit = AuditEndpoints(this).apply { register() }
    val users = UserEndpoints(this).apply { register() }
    val downloads = DownloadEndpoints(this).apply { register() }
    val apks = ApkEndpoints(this).apply { register() }
    val startup = StartupEndpoints(this).apply { register() }
    val groupChats = GroupChatEndpoints(this).apply { register() }
    val groupFinds = GroupFindEndpoints(this).apply { register() }
    val preDownloads = PreDownloadEndpoints(this).apply { register() }
    val records = RecordEndpoints(this).apply { register() }
    val apkPages = ApkPagesEndpoints(this).apply { register() }
    val homeIndex = HomeIndexEndpoints(this).apply { register() }
    val profiles = ProfileEndpoints(this).apply { register() }
    val square = SquareEndpoints(this).apply { register() }
    val albumPosts = AlbumPostsEndpoints(this).apply { register() }
    val apkArea = ApkAreaEndpoints(this).apply { register() }
    val links = LinkEndpoints(this).apply { register() }
    val groupPlus = GroupPlusEndpoints(this).apply { register() }
    val groupFiles = GroupFilesEndpoints(this).apply { register() }
    val manageUser = ManageUserEndpoints(this).apply { register() }
    val mediaSearch = MediaSearchEndpoints(this).apply { register() }

    init {
        route("POST", "/v4/public/apiErrorReceive") { call ->
            synchronized(reports) { reports.addAll(call.json().asJsonArray) }
            ok(null)
        }
        cdn.register()
        albums.register()
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    /** Answers [method] [path]; a path ending in "/" answers every path under it. Returns the answer it replaces. */
    fun route(method: String, path: String, answer: (Call) -> Reply): ((Call) -> Reply)? =
        if (path.endsWith("/")) prefixRoutes.put("$method $path", answer) else routes.put("$method $path", answer)

    /** Calls are answered one at a time; a [Reply.held] answer waits for its latch without keeping the others waiting. */
    private fun handle(exchange: HttpExchange) {
        val reply = synchronized(serving) { answer(exchange) }
        reply.held?.await()
        synchronized(serving) { send(exchange, reply) }
    }

    private fun answer(exchange: HttpExchange): Reply {
        val call = Call(exchange, users::userOf)
        val key = "${call.method} ${call.path}"
        val answer = routes[key] ?: prefixRoutes.entries.firstOrNull { key.startsWith(it.key) }?.value
        return try {
            answer?.invoke(call) ?: Reply(404, "text/plain", "no such endpoint: $key".toByteArray())
        } catch (e: Exception) {
            Reply(500, "text/plain", e.toString().toByteArray())
        }
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        // A paced reply is sent chunk by chunk, waiting between chunks.
        val chunk = if (reply.pace > 0) PACED_CHUNK else reply.body.size
        var at = 0
        while (at < reply.body.size) {
            val n = minOf(chunk, reply.body.size - at)
            exchange.responseBody.write(reply.body, at, n)
            at += n
            if (reply.pace > 0) {
                exchange.responseBody.flush()
                Thread.sleep(reply.pace)
            }
        }
    }

    /** The envelope of a successful call. */
    fun ok(data: Any?) = json(mapOf("code" to 0, "msg" to "ok", "data" to data))

    /** The envelope of a call that the server refuses with [code]. */
    fun fail(code: Int, msg: String) = json(mapOf("code" to code, "msg" to msg, "data" to null))

    /** A body that is not wrapped in the envelope. */
    fun json(body: Any?) = Reply(200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())

    /** The page of [items] that the call's page, page_size and last parameters ask for. */
    fun <T> page(call: Call, items: List<T>, id: (T) -> String = { "" }): Reply {
        val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val last = call.query["last"]
        val from = if (last != null) items.indexOfFirst { id(it) == last } + 1 else (page - 1) * size
        val slice = items.drop(from.coerceAtLeast(0)).take(size)
        return json(
            mapOf(
                "page" to page, "pageSize" to size, "total" to items.size,
                "hasNext" to (from + slice.size < items.size), "items" to slice
            )
        )
    }

    override fun close() = server.stop(0)

    private companion object {
        const val PACED_CHUNK = 16 * 1024
    }

    /** An answer; a [held] one is sent once its latch opens. */
    class Reply(val status: Int, val contentType: String, val body: ByteArray, val pace: Long = 0, val held: CountDownLatch? = null)

    /** One request: method, path, decoded query parameters and body, and [me], the user its token names. */
    class Call(exchange: HttpExchange, userOf: (String?) -> String) {
        val method: String = exchange.requestMethod
        val rawPath: String = exchange.requestURI.rawPath
        val path: String = URLDecoder.decode(rawPath, "UTF-8")
        val rawQuery: String? = exchange.requestURI.rawQuery
        val headers: Map<String, String> = exchange.requestHeaders.mapValues { it.value.first() }
        val query: Map<String, String> = rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        /** Who calls: the user of the call's "token" header, "" for a call without a known token. */
        val me: String = userOf(headers["Token"])
        val bytes: ByteArray = exchange.requestBody.readBytes()
        val body: String = bytes.toString(Charsets.UTF_8)

        fun json(): JsonElement = JsonParser.parseString(body)
    }
}
