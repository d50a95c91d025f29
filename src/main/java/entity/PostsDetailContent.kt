package entity

import com.lantalin.data.entity.apk.simple.SimpleApkInfo10
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.posts.SelectPostsInfo
import com.lantalin.data.entity.posts.detail.GaltaFenGroupInfo
import com.lantalin.data.entity.user.simple.SimpleUserInfo3

/** The content of a post, item by item: a course's [title], its author [user] and its [items]. */
data class PostsDetailContent(val title: String, val user: SimpleUserInfo3, val items: List<Item>) {

    /** One item of a post's content. */
    sealed class Item {

        /** A text item. */
        data class Text(val text: content.text.model.Text) : Item()

        /** An image item. */
        data class Image(val image: OssImageInfo) : Item()

        /** A video item. */
        data class Video(val video: model.course.video.Video) : Item()

        /** An app the post links to. */
        data class Apk(val apk: SimpleApkInfo10) : Item()

        /** An album the post links to. */
        data class Album(val album: PostsDetailAlbumInfo) : Item()

        /** Another post the post links to. */
        data class Posts(val posts: SelectPostsInfo) : Item()

        /** A group the post links to. */
        data class Group(val group: GaltaFenGroupInfo) : Item()
    }
}
