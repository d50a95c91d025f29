package squareconverters

import app.square.model.SquareItem2
import com.lantalin.data.entity.apk.simple.SimpleApkInfo10
import com.lantalin.data.entity.square.SquareItem
import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo10
import com.lantalin.data.network.entity.square.RespSquarePostsInfo
import mapper.BaseMapper

/**
 * SquareItem2 (响应层) -> SquareItem (业务层): a normal post with its app, an album's post with its
 * album, a group's post with its group, each under its squareId with its post's text, author and
 * time; a course with its title, author and time.
 */
object SquareItemMapper : BaseMapper<SquareItem2, SquareItem>() {

    override fun convert(input: SquareItem2): SquareItem = when (input) {
        is SquareItem2.NormalPosts -> SquareItem.Posts.Normal(postsInfo(input.squareId, input.postsInfo), input.apkInfo?.let(::apkInfo))
        is SquareItem2.CoursePosts -> input.courseInfo.let {
            SquareItem.CoursePosts(SquareItem.Course(it.id, it.title.orEmpty(), it.nickname.orEmpty(), it.time))
        }
        is SquareItem2.GroupPosts -> input.groupInfo.let {
            SquareItem.Posts.GroupPosts(
                postsInfo(input.squareId, input.postsInfo),
                SquareItem.Posts.GroupInfo(it.groupId, it.groupType.orEmpty(), it.name.orEmpty(), it.avatar.orEmpty()),
            )
        }
        is SquareItem2.AlbumPosts -> input.albumInfo.let {
            SquareItem.Posts.AlbumPosts(
                postsInfo(input.squareId, input.postsInfo),
                SquareItem.Posts.AlbumInfo(it.id, it.title.orEmpty(), it.icons.orEmpty(), it.apkCount),
            )
        }
    }

    private fun postsInfo(id: String, posts: RespSquarePostsInfo) =
        SquareItem.Posts.PostsInfo(id, posts.content.orEmpty(), posts.nickname.orEmpty(), posts.avatar.orEmpty(), posts.time)

    internal fun apkInfo(apk: RespSimpleApkInfo10) =
        SimpleApkInfo10(apk.id, apk.name.orEmpty(), apk.icon.orEmpty(), apk.playCount, apk.reserveCount)
}
