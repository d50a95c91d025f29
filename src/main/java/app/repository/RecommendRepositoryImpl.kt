package app.repository

import api.RecommendApi
import app.mapper.index.IndexTypeMapper
import app.mapper.index.RecommendInfoMapper
import com.lantalin.data.network.entity.index.ReqElriFenParam
import homeindex.IndexRecommendItem
import homeindex.IndexTypeInfo
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam
import recommend.RecommendEvent
import recommend.RecommendRepository

/**
 * The home recommendations (RecommendApi.getRecommendList, page by page; a short page ends it) and
 * the reports of what the user did with one (RecommendApi.reportRecommend: the app or activity id and the kind of event); the top tags (RecommendApi.getTopTagList).
 */
class RecommendRepositoryImpl(koin: Koin) : BaseRepository(koin), RecommendRepository {

    private val api by koin.inject<RecommendApi>()

    override fun getRecommendPage(param: PagingParam<IndexRecommendItem>): Flow<PagedResult<IndexRecommendItem>> =
        requestListPaging(param, RecommendInfoMapper::transform) { api.getRecommendList(ReqElriFenParam(param.page, param.pageSize)) }

    override fun submitEvent(event: RecommendEvent): Flow<Unit> = request {
        when (event) {
            is RecommendEvent.ApkDetail -> api.reportRecommend(event.apkId, TYPE_APK_DETAIL)
            is RecommendEvent.ApkFullScreen -> api.reportRecommend(event.apkId, TYPE_APK_FULL_SCREEN)
            is RecommendEvent.ActivityFullScreen -> api.reportRecommend(event.activityId, TYPE_ACTIVITY_FULL_SCREEN)
        }
    }

    override fun getTopTags(limit: Int): Flow<List<IndexTypeInfo>> = requestMap(IndexTypeMapper::mapList) { api.getTopTagList(limit) }

    private companion object {
        const val TYPE_APK_DETAIL = 1
        const val TYPE_APK_FULL_SCREEN = 2
        const val TYPE_ACTIVITY_FULL_SCREEN = 3
    }
}
