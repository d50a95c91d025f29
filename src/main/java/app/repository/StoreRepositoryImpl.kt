/*
 * Serves paged store listings by wrapping each StoreService call in the inherited pagingFlow.
 * Every method passes its PagingParam and a mapper that turns response items into store models,
 * plus a lambda whose argument it forwards as the first API parameter. Area-scoped calls add the
 * area's reqValue and a fixed "android" string, and the search and ranking calls also add the
 * query words or ranking value.
 */
package app.repository

import api.StoreService
import com.lantalin.data.network.entity.resp.RespStoreApkInfo
import com.lantalin.data.network.entity.resp.RespStoreCategoryInfo
import com.lantalin.data.network.entity.resp.RespStoreReserveApkInfo
import com.lantalin.data.repository.store.StoreAreaParam
import converter.CategoryInfoMapper
import kotlinx.coroutines.flow.Flow
import mapper.ApkInfoMapper
import mapper.ReserveApkInfoMapper
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam
import store.StoreApkInfo
import store.StoreCategoryInfo
import store.StoreRankingParam
import store.StoreRepository
import store.StoreReserveApkInfo

class StoreRepositoryImpl(koin: Koin) : BaseRepository(koin), StoreRepository {

    /**
     * Resolved lazily from Koin on first access, so ReportApi-style binding errors surface at the
     * first call, not at construction.
     */
    private val api: StoreService by koin.inject()

    override fun getMoreRecommendList(
        pagingParam: PagingParam<StoreApkInfo>,
        categoryId: String
    ): Flow<PagedResult<StoreApkInfo>> {
        // Not area-scoped: only the paging value and categoryId go to the API.
        return pagingFlow(pagingParam, ApkInfoMapper::from) {
            api.listCategoryApks(it, categoryId)
        }
    }

    override fun getReserveList(
        pagingParam: PagingParam<StoreReserveApkInfo>,
        areaParam: StoreAreaParam
    ): Flow<PagedResult<StoreReserveApkInfo>> {
        return pagingFlow(pagingParam, ReserveApkInfoMapper::from) {
            // Uses ReserveApkInfoMapper, so items come back as StoreReserveApkInfo rather than
            // StoreApkInfo.
            api.listSubscribeRank(
                it,
                areaParam.reqValue,
                "android"
            )
        }
    }

    override fun talsaTro(
        pagingParam: PagingParam<StoreApkInfo>,
        areaParam: StoreAreaParam,
        words: String,
    ): Flow<PagedResult<StoreApkInfo>> {
        // The words are passed through as given, with no trimming or empty check.
        return pagingFlow(pagingParam, ApkInfoMapper::from) {
            api.searchApks(
                it,
                areaParam.reqValue,
                "android",
                words
            )
        }
    }

    override fun getRecommendList(
        pagingParam: PagingParam<StoreCategoryInfo>,
        areaParam: StoreAreaParam
    ): Flow<PagedResult<StoreCategoryInfo>> {

        // Uses CategoryInfoMapper::convert, so each page holds category groups instead of single
        // apps.
        return pagingFlow(pagingParam, CategoryInfoMapper::convert) {
            api.listRecommend(
                it,
                areaParam.reqValue,
                "android"
            )
        }

    }

    override fun getRankingList(
        pagingParam: PagingParam<StoreApkInfo>,
        areaParam: StoreAreaParam,
        rankingParam: StoreRankingParam
    ): Flow<PagedResult<StoreApkInfo>> {
        return pagingFlow(pagingParam, ApkInfoMapper::from) {
            // rankingParam.value selects which ranking list the API returns.
            api.listRank(
                it,
                areaParam.reqValue,
                "android",
                rankingParam.value
            )
        }
    }
}
