/*
 * Reads a post's detail from PostsApi and maps it to PostsDetail, including an optional course
 * made of typed items. The collected, followed and like checks each fetch the detail again rather
 * than share one answer. Deleting, hiding and liking are single calls whose flows emit Unit on
 * success. Every flow runs on the IO dispatcher, either through BaseRepository or through flowOn.
 */
package app.repository

import api.PostsApi
import app.model.PostsDetail
import app.posts.PostsService
import app.top.TopType
import com.lantalin.data.entity.posts.detail.GaltaFenGroupInfo
import com.lantalin.data.network.entity.detail.posts.RespGaltaFenInfo
import com.lantalin.data.entity.apk.simple.SimpleApkInfo10
import com.lantalin.data.entity.posts.SelectPostsInfo
import com.lantalin.data.entity.user.simple.SimpleUserInfo3
import com.lantalin.data.network.entity.posts.course.RespCourseItem
import entity.PostsDetailAlbumInfo
import entity.PostsDetailContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.Koin
import ossmapper.OssImageMapper
import ossmapper.OssVideoMapper

/** A post's detail over [PostsApi]; likes are sent as type 1 (a post), taken back with is_del 1. */
class PostsServiceImpl(koin: Koin) : BaseRepository(koin), PostsService {

    private val api: PostsApi by koin.inject()

    /**
     * isVerify goes to the detail call unchanged; a failed call ends the flow with its exception.
     */
    override fun getGaltaFen(postsId: String, isVerify: Boolean): Flow<PostsDetail> =
        requestFlow(::toDetail) { api.getPostDetail(postsId, isVerify) }

    // The page collects these three without a catch, on its own worker: a post that can't be read
    // (gone, or never there) is neither collected nor followed, and a like that fails changes nothing.
    override fun isCollected(postsId: String): Flow<Boolean> =
        requestFlow({ it: RespGaltaFenInfo -> it.isCollect }) { api.getPostDetail(postsId, false) }.catch { emit(false) }

    /**
     * Fetches the whole detail with isVerify false only to read this one flag.
     */
    override fun isFollowed(postsId: String): Flow<Boolean> =
        requestFlow({ it: RespGaltaFenInfo -> it.isFollow }) { api.getPostDetail(postsId, false) }.catch { emit(false) }

    /**
     * Reads the current like state and then sends the opposite. For example, when the post is
     * already liked, is_del is sent as 1 and false is emitted. Any failure is swallowed, so the
     * flow then ends without emitting a value.
     */
    override fun toggleLike(postsId: String): Flow<Boolean> = flow {
        val liked = api.getPostDetail(postsId, false).isLike
        api.likePost(postsId, 1, if (liked) 1 else 0)
        emit(!liked)
    }.catch { }.flowOn(Dispatchers.IO)

    /**
     * When isHidden is true, 0 is sent; when it is false, 1 is sent.
     */
    override fun getCurPostsHidden(postsId: String, isHidden: Boolean): Flow<Unit> =
        actionFlow { api.setPostHidden(postsId, if (isHidden) 0 else 1) }

    override fun deleteAllPosts(postsId: String): Flow<Unit> = actionFlow { api.deleteAllPosts(postsId) }

    override fun deleteCurPosts(postsId: String): Flow<Unit> = actionFlow { api.deletePost(postsId) }

    /**
     * Null text fields become empty strings. hasGroup is true only for a non-empty groupId, the
     * album exists only with an albumId, and the course exists only with a title; course items
     * that toCourseItem can't map are dropped by mapNotNull.
     */
    private fun toDetail(info: RespGaltaFenInfo) = PostsDetail(
        id = info.id,
        userId = info.uid,
        content = info.content.orEmpty(),
        images = OssImageMapper.mapList(info.images.orEmpty()),
        isLiked = info.isLike,
        isCollected = info.isCollect,
        isFollowed = info.isFollow,
        isHidden = info.isHidden,
        topType = if (info.isTop) TopType.Top else TopType.None,
        permission = PostsDetail.Permission(info.canTop, info.canManage),
        groupInfo = GaltaFenGroupInfo(
            hasGroup = !info.groupId.isNullOrEmpty(),
            groupId = info.groupId.orEmpty(),
            groupName = info.groupName.orEmpty(),
            groupType = info.groupType.orEmpty(),
        ),
        time = info.time,
        topics = info.topics.orEmpty(),
        album = info.albumId?.let { PostsDetailAlbumInfo(it, info.albumTitle.orEmpty()) },
        video = info.video?.let(OssVideoMapper::convert),
        course = info.title?.let { title ->
            PostsDetailContent(title, SimpleUserInfo3(info.uid.orEmpty(), info.avatar, info.nickname.orEmpty()), info.items.orEmpty().mapNotNull(::toCourseItem))
        },
        nickname = info.nickname.orEmpty(),
        avatar = info.avatar,
    )

    /** A course's item by its type; an item of a type the app doesn't know, or without its image, is left out. */
    private fun toCourseItem(item: RespCourseItem): PostsDetailContent.Item? = when (item.type) {
        RespCourseItem.TEXT -> PostsDetailContent.Item.Text(content.text.model.Text(item.content.orEmpty()))
        // When the item has no image, the result is null and mapNotNull leaves the item out of the
        // course.
        RespCourseItem.IMAGE -> item.image?.let { PostsDetailContent.Item.Image(OssImageMapper.map(it)) }
        RespCourseItem.VIDEO -> PostsDetailContent.Item.Video(model.course.video.Video(item.url.orEmpty(), item.cover.orEmpty()))
        // The two numeric fields of the app info are always 0 here.
        RespCourseItem.APK -> PostsDetailContent.Item.Apk(SimpleApkInfo10(item.id.orEmpty(), item.name.orEmpty(), item.cover.orEmpty(), 0, 0))
        RespCourseItem.ALBUM -> PostsDetailContent.Item.Album(PostsDetailAlbumInfo(item.id.orEmpty(), item.name.orEmpty()))
        RespCourseItem.POSTS -> PostsDetailContent.Item.Posts(SelectPostsInfo(item.id.orEmpty(), item.content.orEmpty()))
        // A group item always counts as having a group.
        RespCourseItem.GROUP -> PostsDetailContent.Item.Group(GaltaFenGroupInfo(true, item.id.orEmpty(), item.name.orEmpty(), item.groupType.orEmpty()))
        else -> null
    }
}
