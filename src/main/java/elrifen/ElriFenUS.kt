package elrifen

import com.airbnb.mvrx.MavericksState
import paging.PagingData
import homeindex.IndexRecommendItem

/**
 * 首页推荐列表状态
 */
data class ElriFenUS constructor(
    val pagingData: PagingData<IndexRecommendItem> = PagingData(),
) : MavericksState
