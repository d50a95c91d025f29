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

interface GroupCollectionApi {

    /**
     * 表情素材分页列表
     */
    @wx.f_2("/v4/emoticons/materialsPageList")
    suspend fun getMaterialsPageList(@wx.u_2 param: PageParam): PageResult<RespEmoticonInfo>

    /**
     * 删除表情
     */
    @ResponseData
    @wx.b_2("/v4/emoticons/delete")
    suspend fun deleteEmoticon(@wx.t_2("id") id: String): ResultWrapper

    /**
     * 添加表情
     */
    @ResponseData
    @wx.o_2("/v4/emoticons/add")
    suspend fun addEmoticon(@wx.a_2 param: ReqImageUrlParam): RespEmoticonInfo

    /**
     * 获取预日志相册
     */
    @wx.f_2("/v4/im/preGroupCollectionLogPageList")
    suspend fun getLogPageList(
        @wx.u_2 param: PageParam,
        @wx.t_2("group_chat_id") groupId: String,
        @wx.t_2("key") searchWords: String
    ): PageResult<RespGroupFilePlusAlbumItem>

    /**
     * 预收藏
     */
    @ResponseData
    @wx.o_2("/v4/im/preGroupCollection")
    suspend fun addPreGroupCollection(@wx.a_2 param: ReqGroupFilePlusLocalParam): MutableList<RespGroupFilePlusLocalInfo>

    /**
     * 群聊收藏页列表
     */
    @wx.f_2("/v4/im/collectionPageList")
    suspend fun getCollectionPageList(
        @wx.u_2 param: PageParam,
        @wx.t_2("group_chat_id") groupId: String,
        @wx.t_2("keyword") searchWords: String
    ): PageResult<RespGroupFilePlusCollectionItem>

    /**
     * 删除群聊收藏
     */
    @ResponseData
    @wx.b_2("/v4/im/delGroupCollectionDom")
    suspend fun deleteGroupCollection(
        @wx.t_2("group_chat_id") groupId: String,
        @wx.t_2("id") recordId: String
    ): ResultWrapper

    /**
     * 添加群聊收藏
     */
    @ResponseData
    @wx.o_2("/v4/im/addGroupCollectionDom")
    suspend fun addGroupCollection(
        @wx.t_2("group_chat_id") groupId: String,
        @wx.t_2("origin_id") id: String,
        @wx.t_2("type") type: Int
    ): ResultWrapper

    /**
     * 预收藏喜欢列表
     */
    @wx.f_2("/v4/im/preGroupCollectionLikePageList")
    suspend fun getLikePageList(
        @wx.u_2 param: PageParam,
        @wx.t_2("group_chat_id") groupId: String,
        @wx.t_2("key") searchWords: String
    ): PageResult<RespGroupFilePlusLikeItem>

}
