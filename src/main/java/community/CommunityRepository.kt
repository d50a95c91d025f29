package community

import apk.AppItemInfo
import com.lantalin.data.entity.common.KeyValue
import kotlinx.coroutines.flow.Flow
import paging.PagedResult
import paging.PagingParam

/** An app's community: its header and its list by tab and sort. */
interface CommunityRepository {

    fun loadCommunityApkInfo(apkId: String): Flow<CommunityApkInfo>

    fun loadCommunityApkList(
        pagingParam: PagingParam<AppItemInfo>,
        apkId: String,
        tabInfo: KeyValue,
        sortInfo: KeyValue
    ): Flow<PagedResult<AppItemInfo>>
}
