/*
 * Builds custom chat message bodies by turning the payload into JSON and adding its kind under
 * "msg_type".
 */
package im

import com.dreamtee.csdk.utils.JSONUtils
import com.google.gson.JsonParser
import com.lantalin.lib.im.entity.ImApkShareInfo
import com.lantalin.lib.im.entity.ImPostsInfo

/** Custom message bodies: the payload's JSON with its kind in "msg_type". */
object ImCustomMessageFactory {
    fun createApkShare(info: ImApkShareInfo): String = create("apk_share", info)

    fun createPosts(info: ImPostsInfo): String = create("posts", info)

    /**
     * The payload must serialize to a JSON object, or asJsonObject throws; addProperty replaces
     * any existing msg_type.
     */
    private fun create(type: String, payload: Any): String =
        JsonParser.parseString(JSONUtils.toJSONString(payload)).asJsonObject.apply { addProperty("msg_type", type) }.toString()
}
