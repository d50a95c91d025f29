package app.square.recommend

import app.square.model.SquareNoticeInfo
import com.lantalin.data.entity.square.SquareItem
import paging.PagedResult

/** One page of the recommend feed, with the notices on the first page (null on later ones). */
data class SquareRecommendResponse(
    val paged: PagedResult<SquareItem>,
    val notices: List<SquareNoticeInfo>?,
)
