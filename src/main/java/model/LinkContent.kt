/*
 * A sealed type, so a when over a link's content can cover Apk, Posts and Empty without an else;
 * the nested classes are the parts a post's card carries.
 */
package model

/** What a link in a chat message points to, sent as a card. */
sealed class LinkContent {
    data class Apk(val apkId: String, val name: String, val iconUrl: String?, val packageName: String, val versionName: String) : LinkContent()

    /**
     * Every part of a post may be absent except its id and its author.
     */
    data class Posts(
        val postsId: String,
        val user: User,
        val title: String?,
        val content: String?,
        val image: Image?,
        val video: Video?,
        val apk: SimpleApk?,
        val group: Group?,
    ) : LinkContent()

    /**
     * Stands for a link with no card content.
     */
    object Empty : LinkContent()

    data class User(val userId: String, val avatarUrl: String?, val nickName: String?)
    data class Image(val domain: String, val path: String, val width: Int, val height: Int, val mediaType: MediaKind)
    data class MediaKind(val value: Int)
    data class Video(val cover: Image?)
    data class SimpleApk(val apkId: String, val name: String, val iconUrl: String?)
    data class Group(val groupId: String, val name: String, val iconUrl: String?)
}
