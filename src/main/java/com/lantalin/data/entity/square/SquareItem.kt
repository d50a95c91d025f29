package com.lantalin.data.entity.square

/**
 * One row of the square feed. [Course] and the info classes under [Posts] are parts of rows, not
 * rows.
 */
sealed class SquareItem {

    data class Notice(val postsId: String) : SquareItem()

    data class SquareInfo(val id: String) : SquareItem()

    object Divider : SquareItem()

    class Course

    sealed class Posts : SquareItem() {

        data class Pinned(val postsInfo: PostsInfo) : Posts()

        data class Ad(val postsInfo: PostsInfo) : Posts()

        data class Normal(val postsInfo: PostsInfo) : Posts()

        data class PostsInfo(val id: String)

        class GroupInfo

        class AlbumInfo
    }
}
