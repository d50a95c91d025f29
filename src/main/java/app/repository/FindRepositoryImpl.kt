/*
 * Searches users page by page: each page request calls the search API with the paging params and
 * the keyword, and the results are converted to UserItem.
 */
package app.repository

import api.UserSearchApi
import app.convert.UserConverter
import app.model.UserItem
import paging.PagedResult
import paging.PagingParam
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin

/**
 * 用户搜索仓库实现
 * 从网络层分页获取用户并转换为 domain 层的实体对象
 */
class FindRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), FindRepository {

    private val service: UserSearchApi by koin.inject()

    override fun findUser(
        pagingParam: PagingParam<UserItem>,
        keyword: String?
    ): Flow<PagedResult<UserItem>> {
        // The keyword is passed through unchanged, including null.
        return pagedFlow(
            pagingParam = pagingParam,
            convert = UserConverter::convert
        ) { params -> service.searchUsers(params, keyword) }
    }

}
