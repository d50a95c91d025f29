package elrifen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData
import homeindex.IndexAlbumInfo
import homeindex.IndexRecommendItem
import homeindex.IndexTypeInfo
import indexdata.IndexItemApk
import indexdata.IndexStockRecord

/**
 * 首页推荐列表状态; above it the index sections: the newest apps, the top tags, the albums and the
 * stock records (the first page of each).
 */
data class ElriFenUS constructor(
    val pagingData: PagingData<IndexRecommendItem> = PagingData(),
    val newest: Async<List<IndexItemApk>> = Uninitialized,
    val types: Async<List<IndexTypeInfo>> = Uninitialized,
    val albums: Async<List<IndexAlbumInfo>> = Uninitialized,
    val stocks: Async<List<IndexStockRecord>> = Uninitialized,
) : MavericksState
