/*
 * Declares the store's paged list sources. Each method takes a PagingParam for the page wanted and
 * returns a Flow of PagedResult. Every method but getMoreRecommendList is scoped by a
 * StoreAreaParam.
 */
package store

import com.lantalin.data.repository.store.StoreAreaParam
import kotlinx.coroutines.flow.Flow
import paging.PagedResult
import paging.PagingParam

/** The store's lists: recommended categories and their apps, rankings, reservations, search. */
interface StoreRepository {

    /**
     * Keyed by the category's id, not by an area.
     */
    fun getMoreRecommendList(pagingParam: PagingParam<StoreApkInfo>, categoryId: String): Flow<PagedResult<StoreApkInfo>>

    fun getReserveList(
        pagingParam: PagingParam<StoreReserveApkInfo>,
        areaParam: StoreAreaParam
    ): Flow<PagedResult<StoreReserveApkInfo>>

    /**
     * Takes words besides the area, and pages StoreApkInfo like the ranking list.
     */
    fun talsaTro(
        pagingParam: PagingParam<StoreApkInfo>,
        areaParam: StoreAreaParam,
        words: String,
    ): Flow<PagedResult<StoreApkInfo>>

    fun getRecommendList(
        pagingParam: PagingParam<StoreCategoryInfo>,
        areaParam: StoreAreaParam
    ): Flow<PagedResult<StoreCategoryInfo>>

    fun getRankingList(
        pagingParam: PagingParam<StoreApkInfo>,
        areaParam: StoreAreaParam,
        rankingParam: StoreRankingParam
    ): Flow<PagedResult<StoreApkInfo>>
}
