package app.repository

import api.PostsApi
import com.lantalin.data.entity.media.OssVideoInfo
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.data.network.entity.posts.album.ReqCreateAlbumPostsParam
import com.lantalin.data.network.entity.posts.album.RespAlbumPostsListItem
import com.lantalin.data.network.entity.posts.normal.ReqCreateOrEditPostsParam
import converters.VideoInfoToReqParam
import kotlinx.coroutines.flow.Flow
import media.ContactBox
import model.AlbumPostsListInfo
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam
import posts.PostsRepository
import response.KeyValuePair

/** An album's posts over PostsApi: the list, a new post and likes; and a new post of the user's own. */
class PostsRepositoryImpl(koin: Koin) : BaseRepository(koin), PostsRepository {

    private val api: PostsApi by koin.inject()

    override fun getAlbumPosts(albumId: String, param: PagingParam<AlbumPostsListInfo>): Flow<PagedResult<AlbumPostsListInfo>> =
        requestPaging(param, ::toInfo) { page -> api.getCollectPostPageList(albumId, page) }

    override fun createPosts(albumId: String, content: String, images: List<ContactBox>): Flow<AlbumPostsListInfo> =
        requestData(::toInfo) { api.commitAlbumPost(ReqCreateAlbumPostsParam(albumId, content, images)) }

    /**
     * A post to a group goes through createImGroupPost, which answers with the new post's id; any other through
     * createPost, which answers with it under "id" (the pair's key).
     */
    override fun createPost(content: String, topics: List<String>, images: List<ContactBox>, groupId: String?, video: OssVideoInfo?): Flow<String> {
        val param = ReqCreateOrEditPostsParam(content, topics.joinToString(","), images, groupId, video?.let(VideoInfoToReqParam::convert))
        return if (groupId != null) {
            requestData({ it: String -> it }) { api.createImGroupPost(param) }
        } else {
            requestData({ it: KeyValuePair -> it.key }) { api.createPost(param) }
        }
    }

    /** A like of a post is type 1, as the post page sends it; any other is a reply's. */
    override fun likePosts(postsId: String, isLiked: Boolean, isPosts: Boolean): Flow<Unit> =
        actionFlow { api.likePost(postsId, if (isPosts) 1 else 2, if (isLiked) 1 else 0) }

    private fun toInfo(item: RespAlbumPostsListItem) = AlbumPostsListInfo(
        postsId = item.id,
        user = item.user?.let { SimpleUserInfo(it.id, it.avatarUrl, it.nick) } ?: SimpleUserInfo(""),
        content = item.content.orEmpty(),
        images = item.images.orEmpty().map { it.url },
        isLiked = item.isLike,
        likeCount = item.likeNum,
        createTime = item.createdAt,
    )
}
