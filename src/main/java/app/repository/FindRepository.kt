/*
 * Declares one paged user search: a keyword in, a Flow of result pages out.
 */
package app.repository

import app.model.UserItem
import kotlinx.coroutines.flow.Flow
import paging.PagedResult
import paging.PagingParam

/** Finds users by name. */
interface FindRepository {

    fun findUser(pagingParam: PagingParam<UserItem>, keyword: String?): Flow<PagedResult<UserItem>>
}
