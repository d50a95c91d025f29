package api

import com.lantalin.data.network.entity.find.RespFindUserItem
import request.PageParam
import response.PageResult

/**
 * Paged user search that binds the input to "keyword".
 */
interface UserSearchApi {

    /**
     * 搜索用户
     */
    @wx.f_2("/v4/user/searchPageList")
    suspend fun searchUsers(
        @wx.u_2 pageParam: PageParam,
        @wx.t_2("keyword") input: String
    ): PageResult<RespFindUserItem>
}
