package com.lantalin.data.entity.square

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
        }

    override val last: String get() = uniqueId

    data class Notice(val postsId: String) : SquareItem()

    data class SquareInfo(val id: String) : SquareItem()

    object Divider : SquareItem()

    class Course

    sealed class Posts : SquareItem() {

        data class Pinned(val postsInfo: PostsInfo) : Posts()

        data class Ad(val postsInfo: PostsInfo) : Posts()

        data class Normal(val postsInfo: PostsInfo) : Posts()

        /** A post as its row shows it: its text and its author's nickname and avatar. */
        data class PostsInfo(val id: String, val content: String = "", val nickname: String = "", val avatar: String = "")

        class GroupInfo

        class AlbumInfo
    }
}
