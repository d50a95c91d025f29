/*
 * Declares the data contract behind the square screens: topics, banners, recommended apps, an APK
 * list and several paged searches. Every method returns a Flow2 rather than a value, so results
 * arrive as the caller collects them. Paged searches take a PagingParam typed to the same item as
 * the PagedResult they emit, plus a nullable search-words string.
 */
package app.square.api2

import square.follow.SquareFollowFeed
import app.common.flow.Flow2
import paging.PagedResult
import paging.PagingParam
import app.square.model.SquareAppItem
import app.square.model.SquareBanner
import app.square.model.SquareNoteItem
import app.square.model.SquareNoticeInfo
import app.square.model.SquareResultItem
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.square.SquareItem

interface SquareRepository {

    /**
     * 搜索广场主题列表
     */
    fun getTopics(): Flow2<List<KeyValue>>

    /**
     * 搜索广场类别列表
     *
     * @param param PagingParam<SquareItem>
     * @param topic KeyValue
     * @param words String?
     * @return Flow2<PagedResult<SquareItem>>
     */
    fun searchSquareItems(
        param: PagingParam<SquareItem>,
        topic: KeyValue,
        words: String?
    ): Flow2<PagedResult<SquareItem>>

    /**
     * 获取推荐应用列表
     */
    fun getRecommendedApps(): Flow2<List<SquareNoticeInfo>>


    /**
     * Emits a single banner object rather than a list.
     */
    fun getHomeBanner(): Flow2<SquareBanner>

    /**
     * Unlike the search calls, this takes no paging parameter or filter.
     */
    fun getApkList(): Flow2<List<SimpleApkInfo2>>

    /**
     * Pages of app items are tied to their own PagingParam type.
     */
    fun searchAppItems(
        param: PagingParam<SquareAppItem>,
        searchWords: String?
    ): Flow2<PagedResult<SquareAppItem>>


    /**
     * Narrows notes by a KeyValue type as well as words, like the topic filter in
     * searchSquareItems.
     */
    fun searchNoteItems(
        param: PagingParam<SquareNoteItem>,
        type: KeyValue,
        searchWords: String?
    ): Flow2<PagedResult<SquareNoteItem>>

    /**
     * Same item and paging types as searchSquareItems, but with no topic filter.
     */
    fun searchSquareByWords(
        param: PagingParam<SquareItem>,
        words: String?
    ): Flow2<PagedResult<SquareItem>>

    /**
     * Result items have their own paging type, so their pages cannot mix with square item pages.
     */
    fun searchResultItems(
        param: PagingParam<SquareResultItem>,
        searchWords: String?
    ): Flow2<PagedResult<SquareResultItem>>

    /**
     * Emits Unit, so callers learn only that the request finished, not any detail data.
     */
    fun getSquareDetail(squareId: String): Flow2<Unit>

    /** The people I follow and their posts, filtered by [words]. */
    fun getFollowFeed(param: PagingParam<SquareFollowFeed>, words: String?): Flow2<PagedResult<SquareFollowFeed>>
}
