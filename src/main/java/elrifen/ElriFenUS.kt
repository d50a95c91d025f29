package elrifen

import i1.q_2
import paging.PagingData
import recommend.model.IndexRecommendItem

/**
 * 首页推荐列表状态
 */
data class ElriFenUS constructor(
    val pagingData: PagingData<IndexRecommendItem> = PagingData(),
) : q_2
