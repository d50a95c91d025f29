package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.community.RespCommunityApkInfo
import com.lantalin.data.network.entity.community.RespCommunityApkItem
import request.PageParam
import response.PageResult

interface CommunityApi {
    /**
     * 圈子页
     */
    @wx.f_2("/v4/bbs/newPostPageList")
    suspend fun getNewPostPageList(
        @wx.u_2 param: PageParam,
        @wx.t_2("game_id") apkId: String,
        @wx.t_2("tab_id") tabId: String,
        @wx.t_2("sort_id") sortId: String
    ): PageResult<RespCommunityApkItem>

    /**
     * 圈子页 Header
     */
    @ResponseData
    @wx.f_2("/v4/bbs/header")
    suspend fun getCommunityHeader(@wx.t_2("game_id") apkId: String): RespCommunityApkInfo
}
