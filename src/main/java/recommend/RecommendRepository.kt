package recommend

import homeindex.IndexRecommendItem
import homeindex.IndexTypeInfo
import kotlinx.coroutines.flow.Flow
import paging.PagedResult
import paging.PagingParam

/** The home recommendations, the reports of what the user did with them, and the home's top tags. */
interface RecommendRepository {

    fun getRecommendPage(param: PagingParam<IndexRecommendItem>): Flow<PagedResult<IndexRecommendItem>>

    fun submitEvent(event: RecommendEvent): Flow<Unit>

    fun getTopTags(limit: Int): Flow<List<IndexTypeInfo>>
}
