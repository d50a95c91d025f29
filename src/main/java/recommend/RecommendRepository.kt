package recommend

import homeindex.IndexRecommendItem
import kotlinx.coroutines.flow.Flow
import paging.PagedResult
import paging.PagingParam

/** The home recommendations and the reports of what the user did with them. */
interface RecommendRepository {

    fun getRecommendPage(param: PagingParam<IndexRecommendItem>): Flow<PagedResult<IndexRecommendItem>>

    fun submitEvent(event: RecommendEvent): Flow<Unit>
}
