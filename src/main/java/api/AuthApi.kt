/*
 * Declares one auth call that sends apkInvite as the inviteuid header and returns RespTokenInfo.
 */
package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.resp.RespTokenInfo
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

    @ResponseData
    @POST("/v4/user/auth")
    suspend fun authenticate(@Header("inviteuid") apkInvite: String): RespTokenInfo

}
