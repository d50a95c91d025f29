package api

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.data.network.entity.common.ReqSendEmailCodeParam
import com.lantalin.data.network.entity.common.RespInitData
import com.lantalin.data.network.entity.common.RespUloadLimitInfo
import response.ResultWrapper

interface CommonApi {
    /**
     * 发送邮件验证码
     */
    @ResponseData
    @wx.o_2("/v4/userExt/sendCode")
    suspend fun sendEmailCode(@wx.a_2 param: ReqSendEmailCodeParam): ResultWrapper

    /**
     * App启动加载数据
     */
    @ResponseData
    @wx.f_2("/v4/public/boot")
    suspend fun getBootInfo(): RespInitData

    /**
     * 获取短链
     */
    @ResponseData
    @wx.f_2("/v4/public/getShortUrl")
    suspend fun getShortUrl(
        @wx.t_2("id") id: String,
        @wx.t_2("type") type: Int
    ): String

    /**
     * 获取用户上传上限
     */
    @ResponseData
    @wx.f_2("/v4/user/uploadLimit")
    suspend fun getUploadLimit(@wx.t_2("type") type: Int): RespUloadLimitInfo
}
