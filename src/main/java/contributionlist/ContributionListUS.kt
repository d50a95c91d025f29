package contributionlist

import message.ContributeInfo as ContributionInfo
import com.airbnb.mvrx.MavericksState
import paging.PagingData

/**
 * 分享列表状态
 */
data class ContributionListUS constructor(
    val pagingData: PagingData<ContributionInfo> = PagingData(),
) : MavericksState
