package com.lantalin.data.entity.square

import com.lantalin.data.entity.apk.simple.SimpleApkInfo10
import list.ListItem

/**
 * One row of the square feed. [Course] and the info classes under [Posts] are parts of rows, not
 * rows.
 */
sealed class SquareItem : ListItem {

    /** The post's or square item's id; the divider's is empty. */
    override val uniqueId: String
        get() = when (this) {
            is Notice -> postsId
            is SquareInfo -> id
            Divider -> ""
            is Posts.Pinned -> postsInfo.id
            is Posts.Ad -> postsInfo.id
            is Posts.Normal -> postsInfo.id
            is Posts.AlbumPosts -> postsInfo.id
            is Posts.GroupPosts -> postsInfo.id
            is CoursePosts -> info.id
        }

    override val last: String get() = uniqueId

    data class Notice(val postsId: String) : SquareItem()

    data class SquareInfo(val id: String) : SquareItem()

    object Divider : SquareItem()

    /** A course: its id (a post's), title, its author's nickname and when it was written ([time], 0 if unknown). */
    data class Course(val id: String, val title: String, val nickname: String, val time: Long = 0)

    /** A course's row. */
    data class CoursePosts(val info: Course) : SquareItem()

    sealed class Posts : SquareItem() {

        data class Pinned(val postsInfo: PostsInfo) : Posts()

        data class Ad(val postsInfo: PostsInfo) : Posts()

        /** A post, with the app it is about when it has one. */
        data class Normal(val postsInfo: PostsInfo, val apkInfo: SimpleApkInfo10? = null) : Posts()

        /** A post written in an album, with the album. */
        data class AlbumPosts(val postsInfo: PostsInfo, val albumInfo: AlbumInfo) : Posts()

        /** A post sent to a group, with the group. */
        data class GroupPosts(val postsInfo: PostsInfo, val groupInfo: GroupInfo) : Posts()

        /** A post as its row shows it: its text, its author's nickname and avatar, and when it was written ([time], 0 if unknown). */
        data class PostsInfo(val id: String, val content: String = "", val nickname: String = "", val avatar: String = "", val time: Long = 0)

        /** The group of a group post: its IM room id and type, name and avatar. */
        data class GroupInfo(val groupId: String, val groupType: String, val name: String, val avatar: String)

        /** The album of an album post: its id, title, its apps' icons and their count. */
        data class AlbumInfo(val albumId: String, val title: String, val icons: List<String>, val apkCount: Int)
    }
}
