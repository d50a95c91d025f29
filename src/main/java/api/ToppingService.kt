/*
 * Sends topping requests for posts and comments, each a POST whose ReqTopPostsParam body comes
 * back unwrapped by @ResponseData as ResultWrapper.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.req.ReqTopPostsParam
import response.ResultWrapper
import retrofit2.http.Body
import retrofit2.http.POST

interface ToppingService {

    @POST("/v4/post/topping")
    @ResponseData
    suspend fun toppingPost(@Body param: ReqTopPostsParam): ResultWrapper

    @POST("/v4/comment/topping")
    @ResponseData
    suspend fun toppingComment(@Body param: ReqTopPostsParam): ResultWrapper
}
