/*
 * Declares the user calls: follower and following lists, personal history, profile reads and
 * updates, actions on other users, collections, email binding, invitation, permission and level
 * info. Paged history calls return PageResult directly, whereas listSubscribes, listRecruits,
 * listLikedGames, listUserCollections and listCollectionLogs go through @ResponseData and return
 * plain lists, most of them nullable. Writes mostly carry a request object as the body; followUser
 * instead sends only query parameters. setUserRole and banAvatar change a user yet are sent as
 * GETs with query parameters.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.album.list.RespAlbumItem
import com.lantalin.data.network.entity.grade.RespGradeHomeInfo
import com.lantalin.data.network.entity.grade.RespGradeTodayRecord
import com.lantalin.data.network.entity.manage.user.ReqUserManageParam
import com.lantalin.data.network.entity.manage.user.RespUserManageInfo
import com.lantalin.data.network.entity.personal.RespPersonalUserItem
import com.lantalin.data.network.entity.posts.RespPostsCommentItemInfo
import com.lantalin.data.network.entity.req.ReqBanUserParam
import com.lantalin.data.network.entity.req.ReqCollectParam
import com.lantalin.data.network.entity.req.ReqUserInfoUpdateParam
import com.lantalin.data.network.entity.resp.RespShareApkInfo
import com.lantalin.data.network.entity.resp.RespUserLikeRecord
import com.lantalin.data.network.entity.resp.RespUserReserveRecord
import com.lantalin.data.network.entity.resp.RespUserSockRecord
import com.lantalin.data.network.entity.square.RespSquarePersonalPostsInfo
import com.lantalin.data.network.entity.user.ReqBindEmailParam
import com.lantalin.data.network.entity.user.ReqConfirmEmailParam
import com.lantalin.data.network.entity.user.RespUserDloadRecord
import com.lantalin.data.network.entity.user.RespUserInfo
import com.lantalin.data.network.entity.user.RespUserPermission
import paging.PageParam
import response.PageResult
import response.ResultWrapper
import user.medal.UserWithMedals
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Query names differ from the Kotlin names in places: followUser sends its Int argument, named
 * uid, as "status", and setUserRole sends isManager as "switch_off", so the Boolean goes out in
 * its string form, true or false. getUserInfo accepts a null userId, and Retrofit then leaves
 * "uid" out of the request; getUserSettings does the same for groupId, and listRecruits for status
 * and searchWords.
 */
interface UserService {


    /**
     * pageFans, pageFollowing and pageNewUsers share one shape: a PageParam merged into the query
     * string plus a non-null user id sent as "uid", returning PageResult of RespPersonalUserItem.
     */
    @GET("/v4/user/fansPageList")
     suspend fun pageFans(
        @QueryMap param: PageParam,
        @Query("uid") userId: String
    ):PageResult<RespPersonalUserItem>

    /**
     * Same parameters and result type as pageFans; only the path differs, so the compiler cannot
     * catch a call made to the wrong list.
     */
    @GET("/v4/user/followPageList")
     suspend fun pageFollowing(
        @QueryMap param: PageParam,
        @Query("uid") userId: String
    ):PageResult<RespPersonalUserItem>

    @GET("/v4/user/newUserPageList")
    suspend fun pageNewUsers(
        @QueryMap param: PageParam,
        @Query("uid") userId: String
    ):PageResult<RespPersonalUserItem>

    /**
     * 个人页-轻撕-预约列表.
     */
    @GET("/v4/user/subscribeList")
    @ResponseData
    suspend fun listSubscribes(@QueryMap param: PageParam, @Query("uid") uid: String,@Query("key") searchWords: String): List<RespUserReserveRecord>?

    /**
     * 个人页-轻撕-招募列表.
     */
    @GET("/v4/user/recruitList")
    @ResponseData
    suspend fun listRecruits(@QueryMap param: PageParam,@Query("status") status: Int?, @Query("uid") uid: String, @Query("key") searchWords: String?): List<RespUserSockRecord>?

    /**
     * 个人页-轻撕-点赞记录.
     */
    @GET("/v4/user/likeGames")
    @ResponseData
    suspend fun listLikedGames(@QueryMap param: PageParam, @Query("uid") uid: String, @Query("key") searchWords: String): List<RespUserLikeRecord>?

    /**
     * 个人页-历史-下载记录.
     */
    @GET("/v4/user/downloadLogPageList")
     suspend fun pageDownloadLogs(@QueryMap param: PageParam, @Query("uid") userId: String, @Query("key") searchWords: String):PageResult<RespUserDloadRecord>

    /**
     * 个人页-历史-我的评论.
     */
    @GET("/v4/user/myCommentPageList")
     suspend fun pageMyComments(@QueryMap param: PageParam, @Query("uid") uid: String):PageResult<RespPostsCommentItemInfo>

    /**
     * 个人页-历史-我的贴子.
     */
    @GET("/v4/user/myPostPageList")
    suspend fun pageMyPostsRecords(@QueryMap param: PageParam, @Query("key") searchWords: String, @Query("uid") uid: String):PageResult<RespSquarePersonalPostsInfo>

    /**
     * 个人页-历史-我的收藏.
     */
    @GET("/v4/user/myCollectPostPageList")
     suspend fun pageMyCollectedPosts(
        @QueryMap param: PageParam,
        @Query("key") searchWords: String,
        @Query("uid") uid: String
    ):PageResult<RespSquarePersonalPostsInfo>

    /**
     * 获取用户信息.
     * @param userId 用户id
     */
    @GET("/v4/user/info")
    @ResponseData
    suspend fun getUserInfo(@Query("uid") userId: String?): RespUserInfo?

    /**
     * 获取用户预设信息.
     * @param userId 用户id
     * @param groupId 群聊id
     */
    @GET("/v4/user/settingInfo")
    @ResponseData
    suspend fun getUserSettings(@Query("uid") userId: String, @Query("group_chat_id") groupId: String?): RespUserManageInfo?

    /**
     * 用户禁止封号.
     */
    @POST("/v4/user/ban")
    @ResponseData
    suspend fun banUser(@Body param: ReqUserManageParam): ResultWrapper

    /**
     * 关注用户.
     */
    @POST("/v4/user/follow")
    @ResponseData
    suspend fun followUser(@Query("to_uid") userId: String, @Query("status") uid: Int): ResultWrapper

    /**
     * 拉黑用户.
     */
    @POST("/v4/user/userBlackList")
    @ResponseData
    suspend fun blockUsers(@Body param: ReqBanUserParam): ResultWrapper

    /**
     * 更新用户信息.
     */
    @POST("/v4/user/update")
    @ResponseData
    suspend fun updateUserInfo(@Body param: ReqUserInfoUpdateParam): ResultWrapper

    /**
     * 用户收藏
     */
    @POST("/v4/user/collect")
    @ResponseData
    suspend fun collectItem(@Body param: ReqCollectParam): ResultWrapper

    /**
     * 我的合集.
     * @param userId 用户id
     */
    @GET("/v4/collection/userCollection")
    @ResponseData
    suspend fun listUserCollections(@Query("uid") userId: String, @QueryMap param: PageParam): List<RespAlbumItem>

    /**
     * 合集日志
     */
    @GET("/v4/collection/collectionLogList")
    @ResponseData
    suspend fun listCollectionLogs(@QueryMap param: PageParam, @Query("uid") userId: String): List<RespAlbumItem>

    /**
     * 设置管理员权限.
     */
    @GET("/v4/user/setUserRole")
    @ResponseData
    suspend fun setUserRole(@Query("uid") userId: String, @Query("switch_off") isManager: Boolean): ResultWrapper

    /**
     * 清除用户头像.
     */
    @GET("/v4/user/banAvatar")
    @ResponseData
    suspend fun banAvatar(@Query("uid") userId: String, @Query("type") type: Int): ResultWrapper

    /**
     * 邮箱绑定
     */
    @POST("/v4/userExt/bindEmail")
    @ResponseData
    suspend fun bindEmail(@Body param: ReqBindEmailParam): UserWithMedals

    /**
     * 邮箱合并
     */
    @POST("/v4/userExt/unionAccount")
    @ResponseData
    suspend fun unionAccount(@Body param: ReqConfirmEmailParam): ResultWrapper

    /**
     * 邀请码.
     */
    @GET("/v4/user/isInvite")
    @ResponseData
    suspend fun getInviteInfo(): RespShareApkInfo

    /**
     * 获取用户能力.
     */
    @GET("/v4/user/permission")
    @ResponseData
    suspend fun getPermission(): RespUserPermission?

    /**
     * 等级经验详情.
     */
    @GET("/v4/user/levelInfo")
    @ResponseData
    suspend fun getLevelInfo(): RespGradeHomeInfo?


    /**
     * 今天等级同步记录
     */
    @GET("/v4/user/dayExperienceListLog")
    @ResponseData
    suspend fun listTodayExperience(): List<RespGradeTodayRecord>?
}
