package app.talsatro

import paging.PagingData
import app.state.BaseState
import com.lantalin.data.entity.apk.TalsaTroInfo

/**
 * 搜索应用状态
 */
data class TalsaTroState(
    override val input: String = "",
    // 实际用于搜索的关键词
    override val searchWords: String = "",
    val pagingData: PagingData<TalsaTroInfo> = PagingData()
) : BaseState
