/*
 * Serves the square's lists and search pages from SquareService, maps each answer into the app's
 * square models, and pins posts through ToppingService. Paged calls send a null search word as an
 * empty string. All four pinning entry points end in a single toppingPost call, so their extra
 * arguments change nothing. The unsupported searches return flows that fail only when collected.
 */
package app.repository

import com.lantalin.data.network.entity.square.follow.RespSquareFollowItem
import square.follow.SquareFollowFeed
import square.follow.SquareFollowItemMapper
import api.SquareService
import api.ToppingService
import app.common.flow.Flow2
import app.square.api2.SquareRepository
import app.square.model.SquareAppItem
import app.square.model.SquareBanner
import app.square.model.SquareNoteItem
import app.square.model.SquareNoticeInfo
import app.square.model.SquareResultItem
import app.top.TopType
import com.lantalin.data.network.entity.req.ReqTopPostsParam
import com.lantalin.data.network.entity.posts.RespPostsItemInfo
import com.lantalin.data.network.entity.square.recommend.RespSquareRecommendItem
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.Koin
import paging.PageParam
import paging.PagedResult
import paging.PagingParam
import squareconverters.SquareItemMapper

/**
 * The square over [SquareService]. The app search, the combined search and a square item's detail
 * have no call on the server the app talks to; their flows fail with [UnsupportedOperationException].
 * Pinning a post goes over [ToppingService.toppingPost], which carries only the post and whether it
 * is pinned.
 */
class SquareRepositoryImpl(koin: Koin) : BaseRepository(koin), SquareRepository, app.square.SquareService {

    private val api: SquareService by koin.inject()
    private val toppingService: ToppingService by koin.inject()

    /**
     * Each classify pair keeps both its key and its value.
     */
    override fun getTopics(): Flow2<List<KeyValue>> =
        requestFlow({ list -> list.map { KeyValue(it.key, it.value) } }) { api.listClassifies() }

    /**
     * pagingFlow picks its overload by what pageSquarePosts returns; the topic is sent by its key
     * alone.
     */
    override fun searchSquareItems(
        param: PagingParam<SquareItem>,
        topic: KeyValue,
        words: String?
    ): Flow2<PagedResult<SquareItem>> =
        pagingFlow(param, SquareItemMapper::convert) { api.pageSquarePosts(it, words.orEmpty(), topic.key) }

    /**
     * A null notice list gives an empty list, and missing fields become empty strings.
     */
    override fun getRecommendedApps(): Flow2<List<SquareNoticeInfo>> =
        requestFlow({ list ->
            list.orEmpty().map { SquareNoticeInfo(it.title.orEmpty(), it.groupId.orEmpty(), it.groupType.orEmpty()) }
        }) { api.listNotices() }

    /**
     * The header call must succeed, but its answer is never read: the banner is always a default
     * SquareBanner.
     */
    override fun getHomeBanner(): Flow2<SquareBanner> = requestFlow({ SquareBanner() }) { api.getSquareHeader() }

    /**
     * Makes the same header call as getHomeBanner and keeps only its apps; a null header or a null
     * app list gives an empty list.
     */
    override fun getApkList(): Flow2<List<SimpleApkInfo2>> =
        requestFlow({ top -> top?.apps.orEmpty().map { SimpleApkInfo2(it.id, it.name.orEmpty(), it.icon) } }) { api.getSquareHeader() }

    override fun searchAppItems(param: PagingParam<SquareAppItem>, searchWords: String?): Flow2<PagedResult<SquareAppItem>> =
        unsupported("app search")

    /**
     * Every item becomes a default SquareNoteItem, so only the page's size and paging numbers
     * reflect the answer.
     */
    override fun searchNoteItems(
        param: PagingParam<SquareNoteItem>,
        type: KeyValue,
        searchWords: String?
    ): Flow2<PagedResult<SquareNoteItem>> =
        requestPaging(param, { _: RespPostsItemInfo -> SquareNoteItem() }) { page: PageParam -> api.pageClassifiedPosts(page, type.key, searchWords.orEmpty()) }

    /**
     * Each recommended item becomes a plain post, and its app part is set only when apkInfo is
     * present.
     */
    override fun searchSquareByWords(param: PagingParam<SquareItem>, words: String?): Flow2<PagedResult<SquareItem>> =
        requestPaging(param, { item: RespSquareRecommendItem ->
            SquareItem.Posts.Normal(
                SquareItem.Posts.PostsInfo(item.id, item.content.orEmpty(), item.nickname.orEmpty(), item.avatar.orEmpty(), item.time),
                item.apkInfo?.let(SquareItemMapper::apkInfo),
            )
        }) {
            api.pageRecommendPosts(it, words.orEmpty())
        }

    override fun searchResultItems(param: PagingParam<SquareResultItem>, searchWords: String?): Flow2<PagedResult<SquareResultItem>> =
        unsupported("combined search")

    /**
     * An item the mapper can't convert becomes SquareFollowFeed.Empty instead of being dropped, so
     * the page keeps the server's item count.
     */
    override fun getFollowFeed(param: PagingParam<SquareFollowFeed>, words: String?): Flow2<PagedResult<SquareFollowFeed>> =
        requestPaging(param, { item: RespSquareFollowItem -> SquareFollowItemMapper.convert(item) ?: SquareFollowFeed.Empty }) {
            api.pageFollowPosts(it, words.orEmpty())
        }

    /**
     * Collecting this flow fails in the same way as the unsupported searches.
     */
    override fun getSquareDetail(squareId: String): Flow2<Unit> = unsupported("square item detail")

    override fun toggleTopPosts2ApkCommunity(postsId: String, isTop: Boolean, apkPkName: String): Flow<Unit> =
        topPosts(postsId, isTop)

    override fun toggleTopPosts2ApkDetail(postsId: String, isTop: Boolean, apkPkName: String): Flow<Unit> =
        topPosts(postsId, isTop)

    /**
     * Only TopType.Top pins the post; any other type sends false.
     */
    override fun toggleTopPosts2Square(postsId: String, topType: TopType): Flow<Unit> =
        topPosts(postsId, topType == TopType.Top)

    override fun toggleTopPosts2Topic(postsId: String, isTop: Boolean, topicId: String): Flow<Unit> =
        topPosts(postsId, isTop)

    private fun topPosts(postsId: String, isTop: Boolean): Flow<Unit> =
        actionFlow { toppingService.toppingPost(ReqTopPostsParam(postsId, isTop)) }

    /**
     * The exception is thrown inside the cold flow, so calling the method succeeds and only
     * collecting the flow fails.
     */
    private fun <T> unsupported(what: String): Flow2<T> = flow { throw UnsupportedOperationException("no server call for the square's $what") }
}
