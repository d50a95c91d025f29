package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.album.list.RespAlbumItem
import com.lantalin.data.network.entity.index.ReqElriFenParam
import com.lantalin.data.network.entity.index.RespElriFenInfo
import com.lantalin.data.network.entity.index.RespIndexTypeInfo
import request.PageParam
import response.PageResult
import response.ResultWrapper

interface RecommendApi {

    /**
     * APK接口数据上报
     */
    @ResponseData
    @wx.f_2("/v4/recommend/report")
    suspend fun reportRecommend(
        @wx.t_2("game_id") apkId: String,
        @wx.t_2("type") type: Int,
    ): ResultWrapper

    /**
     * 精选合集列表
     */
    @wx.f_2("/v4/collection/creamCollectPageList")
    suspend fun getCreamCollectPageList(@wx.u_2 paging: PageParam): PageResult<RespAlbumItem>

    /**
     * 首页推荐列表
     */
    @ResponseData
    @wx.o_2("/v4/game/getRecommendV1")
    suspend fun getRecommendList(@wx.a_2 param: ReqElriFenParam): List<RespElriFenInfo>

    /**
     * 获取顶部类型列表
     */
    @ResponseData
    @wx.f_2("/v4/tag/topList")
    suspend fun getTopTagList(@wx.t_2("limit") limit: Int): List<RespIndexTypeInfo>

}
