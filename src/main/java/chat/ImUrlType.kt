package chat

import app.user.entity.UserInfo
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssVideoInfo

/** What a short URL in a chat message points to: an app, a post, or nothing known. */
sealed class ImUrlType {
    data class Apk(val version: String, val fileId: String, val downloadUrl: String, val md5: String, val size: Long) : ImUrlType()

    data class Posts(
        val id: String,
        val content: String,
        val type: Int,
        val user: UserInfo,
        val image: OssImageInfo?,
        val video: OssVideoInfo?,
        val group: PostsGroup?,
        val apk: SimpleApk?,
    ) : ImUrlType()

    data class PostsGroup(val id: String, val coverUrl: String, val customId: String, val name: String)

    /** The app a post links to. */
    data class SimpleApk(val apkId: String, val name: String, val iconUrl: String?)

    object Unknown : ImUrlType()
}
