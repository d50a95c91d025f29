/*
 * Loads one page of recommended groups through the repository's message API, choosing the endpoint
 * by whether a search keyword was given.
 */
package app.repository

import com.lantalin.data.network.entity.message.RespGroupRecommendInfo
import request.PageParam

/**
 * 群推荐列表发现协程
 */
internal class GroupRecommendLoader(
    private val keyword: String?,
    private val repository: MessageRepositoryImpl
) {
    /**
     * A null keyword lists groups with showImGroupList; any other keyword, even an empty one, goes
     * to findGroupByName.
     */
    suspend operator fun invoke(pageParam: PageParam): List<RespGroupRecommendInfo> = when {
        keyword == null -> repository.accessMessageApi().showImGroupList(pageParam)
        else -> repository.accessMessageApi().findGroupByName(pageParam, keyword)
    }
}
