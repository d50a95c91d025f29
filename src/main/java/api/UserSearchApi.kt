/*
 * Declares a paged user search that returns PageResult and carries no @ResponseData.
 */
package api

import com.lantalin.data.network.entity.find.RespFindUserItem
import request.PageParam
import response.PageResult
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * When input is null, Retrofit leaves keyword out of the query, so the request then carries only
 * the PageParam entries.
 */
interface UserSearchApi {

    /**
     * 搜索用户
     */
    @GET("/v4/user/searchPageList")
    suspend fun searchUsers(
        @QueryMap pageParam: PageParam,
        @Query("keyword") input: String?
    ): PageResult<RespFindUserItem>
}
