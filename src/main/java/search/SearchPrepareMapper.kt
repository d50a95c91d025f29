/*
 * Maps the pre-search answer into hot words plus recommended apps, the latter through
 * SearchApkMapper.
 */
package search

import com.lantalin.data.network.entity.resp.search.RespSearchHomePrepareInfo
import prepare.SearchPrepareInfo
import mapper.BaseMapper

/** What the search home shows before a search (ApkApi.getRecommendSearch). */
object SearchPrepareMapper : BaseMapper<RespSearchHomePrepareInfo, SearchPrepareInfo>() {
    /**
     * Null lists from the server become empty lists.
     */
    override fun convert(input: RespSearchHomePrepareInfo): SearchPrepareInfo =
        SearchPrepareInfo(input.hotWords.orEmpty(), SearchApkMapper.mapList(input.recommendApps.orEmpty()))
}
