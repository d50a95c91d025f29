package backend

import java.net.URI

/**
 * What a tapped link opens (POST /v4/public/contentType, body `{"url"}`), read from the link itself:
 * an address on this server's own host, /apk/, /user/ or /posts/ and an id, is an in-app action (ids 1, 2, 3,
 * ReplyContentHelper's) on that id; any other http(s) address (a bare one taken as http) is a web page at that
 * address, any other scheme a deeplink of that URI; a link that is no URI is refused. A short link
 * (POST /v4/public/parseShortUrl) of getShortUrl's form `/s/1/{apkId}` is that listed app (type 1), `/s/2/{postId}` that post
 * (type 2, from the square's store); any other is type 0.
 */
class LinkEndpoints(private val backend: StubBackend) {

    /** A post as its short link names it: text, writer, first image, and the app and group chat it names. */
    private fun postsInfo(post: SquarePost) = mapOf(
        "id" to post.id, "content" to post.content, "type" to 0,
        "user" to backend.users.get(post.uid).let { mapOf("userId" to post.uid, "nick" to it?.nick, "avatar" to it?.avatar, "showPlay" to 1) },
        "image" to post.images.firstOrNull()?.let { mapOf("key" to it, "path" to it, "width" to 0, "height" to 0, "source" to 1, "url" to it) },
        "apk" to backend.apks.app(post.apkId)?.let { mapOf("id" to it.apkId, "name" to it.label, "icon" to it.icon) },
        "group" to backend.groupChats.group(post.groupId)?.let { mapOf("id" to it.groupId, "coverUrl" to it.avatar, "customId" to it.customId, "name" to it.title) },
    )

    fun register() = with(backend) {
        route("POST", "/v4/public/parseShortUrl") { call ->
            val path = runCatching { URI(call.json().asJsonObject["url"].asString).path }.getOrNull().orEmpty()
            val app = if (path.startsWith("/s/1/")) backend.apks.app(path.removePrefix("/s/1/")) else null
            val post = if (path.startsWith("/s/2/")) backend.square.post(path.removePrefix("/s/2/")) else null
            ok(mapOf("type" to if (app != null) 1 else if (post != null) 2 else 0, "postsInfo" to post?.let { postsInfo(it) }, "apkInfo" to app?.let {
                mapOf("id" to it.apkId, "name" to it.label, "icon" to it.icon, "pkgName" to it.pkgName, "version" to it.versionName,
                    "fileId" to it.apkId, "downloadUrl" to it.files.firstOrNull().orEmpty(), "md5" to "", "size" to 0)
            }))
        }
        route("POST", "/v4/public/contentType") { call ->
            val link = call.json().asJsonObject["url"]?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            val uri = runCatching { URI(if (link.contains("://")) link else "http://$link") }.getOrNull()
            val inApp = uri?.takeIf { it.authority == host }?.path?.split('/')?.takeIf { it.size == 3 }
            val actionId = inApp?.let { listOf("apk", "user", "posts").indexOf(it[1]) + 1 } ?: 0
            when {
                link.isEmpty() || uri?.scheme == null -> fail(400, "not a link")
                actionId > 0 -> ok(mapOf("type" to 2, "url" to null, "route" to inApp!![2], "tag" to null, "actionId" to actionId))
                uri.scheme.lowercase() in setOf("http", "https") && !uri.host.isNullOrEmpty() ->
                    ok(mapOf("type" to 1, "url" to uri.toString(), "route" to null, "tag" to null, "actionId" to null))
                uri.scheme.lowercase() in setOf("http", "https") -> fail(400, "no host")
                else -> ok(mapOf("type" to 3, "url" to null, "route" to null, "tag" to uri.toString(), "actionId" to null))
            }
        }
    }
}
