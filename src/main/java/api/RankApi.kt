/*
 * Declares five GET ranking endpoints that take no parameters; each is marked @ResponseData and
 * returns a MutableList of RespRankUserItem.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.rank.RespRankUserItem
import retrofit2.http.GET

/**
 * All five share one item type, so a change to RespRankUserItem affects every ranking. None of
 * them takes paging parameters.
 */
interface RankApi {

    /**
     * 用户等级排行
     */
    @ResponseData
    @GET("/v4/rank/levelRank")
    suspend fun getLevelRank(): MutableList<RespRankUserItem>

    /**
     * 用户日经验排行
     */
    @ResponseData
    @GET("/v4/rank/lastDayExpRank")
    suspend fun getLastDayExpRank(): MutableList<RespRankUserItem>

    /**
     * 用户拉新排行
     */
    @ResponseData
    @GET("/v4/rank/pullNewRank")
    suspend fun getPullNewRank(): MutableList<RespRankUserItem>

    /**
     * 帖子点赞排行
     */
    @ResponseData
    @GET("/v4/rank/postLikeRank")
    suspend fun getPostLikeRank(): MutableList<RespRankUserItem>

    /**
     * 下载者排行
     */
    @ResponseData
    @GET("/v4/rank/downloaderRank")
    suspend fun getDownloaderRank(): MutableList<RespRankUserItem>
}
