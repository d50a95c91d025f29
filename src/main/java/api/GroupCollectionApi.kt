/*
 * Declares endpoints for emoticon materials and for a group's collection: paged pre-collection log
 * and like lists, pre-collecting local items, and adding, listing and deleting collection entries.
 * The four paged lists lack @ResponseData and return PageResult, taking PageParam through
 * @QueryMap. Those tied to a group also take group_chat_id and a search term. The other calls
 * carry @ResponseData. Deletes use DELETE with query values, and additions send either a body or
 * only query values.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.chat.emoticon.RespEmoticonInfo
import com.lantalin.data.network.entity.chat.group.files.ReqGroupFilePlusLocalParam
import com.lantalin.data.network.entity.chat.group.files.RespGroupFilePlusAlbumItem
import com.lantalin.data.network.entity.chat.group.files.RespGroupFilePlusCollectionItem
import com.lantalin.data.network.entity.chat.group.files.RespGroupFilePlusLikeItem
import com.lantalin.data.network.entity.chat.group.files.RespGroupFilePlusLocalInfo
import com.lantalin.data.network.entity.common.img.ReqImageUrlParam
import request.PageParam
import response.PageResult
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * addGroupCollection is a POST with no body: group_chat_id, origin_id and type all travel in the
 * query string. The search term is sent as key in getLogPageList and getLikePageList but as
 * keyword in getCollectionPageList, so code switching between these calls must not assume one
 * name. addPreGroupCollection returns a list of RespGroupFilePlusLocalInfo for its single request
 * body.
 */
interface GroupCollectionApi {

    /**
     * 表情素材分页列表
     */
    @GET("/v4/emoticons/materialsPageList")
    suspend fun getMaterialsPageList(@QueryMap param: PageParam): PageResult<RespEmoticonInfo>

    /**
     * 删除表情
     */
    @ResponseData
    @DELETE("/v4/emoticons/delete")
    suspend fun deleteEmoticon(@Query("id") id: String): ResultWrapper

    /**
     * 添加表情
     */
    @ResponseData
    @POST("/v4/emoticons/add")
    suspend fun addEmoticon(@Body param: ReqImageUrlParam): RespEmoticonInfo

    /**
     * 获取预日志相册
     */
    @GET("/v4/im/preGroupCollectionLogPageList")
    suspend fun getLogPageList(
        @QueryMap param: PageParam,
        @Query("group_chat_id") groupId: String,
        @Query("key") searchWords: String
    ): PageResult<RespGroupFilePlusAlbumItem>

    /**
     * 预收藏
     */
    @ResponseData
    @POST("/v4/im/preGroupCollection")
    suspend fun addPreGroupCollection(@Body param: ReqGroupFilePlusLocalParam): MutableList<RespGroupFilePlusLocalInfo>

    /**
     * 群聊收藏页列表
     */
    @GET("/v4/im/collectionPageList")
    suspend fun getCollectionPageList(
        @QueryMap param: PageParam,
        @Query("group_chat_id") groupId: String,
        @Query("keyword") searchWords: String
    ): PageResult<RespGroupFilePlusCollectionItem>

    /**
     * 删除群聊收藏
     */
    @ResponseData
    @DELETE("/v4/im/delGroupCollectionDom")
    suspend fun deleteGroupCollection(
        @Query("group_chat_id") groupId: String,
        @Query("id") recordId: String
    ): ResultWrapper

    /**
     * 添加群聊收藏
     */
    @ResponseData
    @POST("/v4/im/addGroupCollectionDom")
    suspend fun addGroupCollection(
        @Query("group_chat_id") groupId: String,
        @Query("origin_id") id: String,
        @Query("type") type: Int
    ): ResultWrapper

    /**
     * 预收藏喜欢列表
     */
    @GET("/v4/im/preGroupCollectionLikePageList")
    suspend fun getLikePageList(
        @QueryMap param: PageParam,
        @Query("group_chat_id") groupId: String,
        @Query("key") searchWords: String
    ): PageResult<RespGroupFilePlusLikeItem>

}
