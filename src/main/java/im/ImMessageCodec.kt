/*
 * Builds and reads the chat's custom message bodies as JSON objects tagged with "msg_type".
 * Builders serialize a payload and add the tag. The app-share body is handed to
 * ImCustomMessageFactory, so both write the same shape. Parsers return null for null text or for
 * any failure while parsing. Image bodies are written and read key by key with org.json rather
 * than through the serializer.
 */
package im

import com.dreamtee.csdk.utils.JSONUtils
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource
import com.lantalin.lib.im.entity.ImAlbumInfo
import com.lantalin.lib.im.entity.ImApkShareInfo
import com.lantalin.lib.im.entity.ImLocalApkInfo
import com.lantalin.lib.im.entity.ImPostsInfo
import org.json.JSONObject

/**
 * The chat's custom message bodies: the payload's JSON with its kind in "msg_type" (as
 * [ImCustomMessageFactory] writes them). A parse gives null for a body that isn't one.
 */
object ImMessageCodec {

    /** An app that failed the store check: its [detail] and the [reason]. */
    data class StockFailInfo(val detail: String, val reason: String)

    data class EmoticonInfo(val path: String, val width: Int, val height: Int)

    fun buildAlbumContent(info: ImAlbumInfo): String = build("album", info)

    fun buildApkShareContent(info: ImApkShareInfo): String = ImCustomMessageFactory.createApkShare(info)

    /**
     * An image body holds url, path, width, height and source, the keys that parseImage reads
     * back.
     */
    fun buildImageContent(url: String, path: String, width: Int, height: Int, source: Int): String =
        JSONObject().put("msg_type", "image").put("url", url).put("path", path)
            .put("width", width).put("height", height).put("source", source).toString()

    fun buildLocalApkContent(info: ImLocalApkInfo): String = build("local_apk", info)

    fun buildEmoticonContent(path: String, width: Int, height: Int): String =
        build("emoticon", EmoticonInfo(path, width, height))

    fun parseStockFail(text: String?): StockFailInfo? = parse(text, StockFailInfo::class.java)

    /**
     * The stored path fills both key and path. A missing url becomes an empty string, while a
     * missing path, size or source makes the result null.
     */
    fun parseImage(text: String?): OssImageInfo? = text?.let {
        runCatching {
            val json = JSONObject(it)
            OssImageInfo(
                key = json.getString("path"),
                path = json.getString("path"),
                width = json.getInt("width"),
                height = json.getInt("height"),
                source = OssSource(json.getInt("source")),
                url = json.optString("url"),
            )
        }.getOrNull()
    }

    fun parseEmoticon(text: String?): EmoticonInfo? = parse(text, EmoticonInfo::class.java)

    fun parseLocalApk(text: String?): ImLocalApkInfo? = parse(text, ImLocalApkInfo::class.java)

    fun parseApkShare(text: String?): ImApkShareInfo? = parse(text, ImApkShareInfo::class.java)

    fun parsePosts(text: String?): ImPostsInfo? = parse(text, ImPostsInfo::class.java)

    fun parseAlbum(text: String?): ImAlbumInfo? = parse(text, ImAlbumInfo::class.java)

    private fun build(type: String, payload: Any): String =
        JSONObject(JSONUtils.toJSONString(payload)).put("msg_type", type).toString()

    /**
     * The msg_type key is not compared here. Any exception from the parser is caught and gives
     * null.
     */
    private fun <T> parse(text: String?, type: Class<T>): T? =
        text?.let { runCatching { JSONUtils.parseObject(it, type) }.getOrNull() }
}
