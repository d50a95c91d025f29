package app.square.recommend

import app.square.model.SquareNoticeInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.lantalin.data.entity.square.SquareItem
import paging.PagingData

/** The square's recommend page: the posts found for [searchWords], the notices, a group being joined. */
data class SquareRecommendState(
    val searchWords: String = "",
    val pagingData: PagingData<SquareItem> = PagingData(),
    val notices: List<SquareNoticeInfo> = emptyList(),
    val joinGroupAsync: Async<Session?> = Uninitialized,
) : MavericksState
