package contributionlist

import contribution.ContributionInfo
import i1.q_2
import paging.PagingData

/**
 * 分享列表状态
 */
data class ContributionListUS constructor(
    val pagingData: PagingData<ContributionInfo> = PagingData(),
) : q_2
