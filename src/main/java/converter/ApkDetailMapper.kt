package converter

import com.lantalin.data.network.entity.resp.detail.apk.RespApkDetailInfo
import status.ApkStatus
import mapper.BaseMapper

/** An app's detail answer (ApkApi.getGameDetail) -> its ApkStatus. */
object ApkDetailMapper : BaseMapper<RespApkDetailInfo, ApkStatus>() {
    override fun convert(input: RespApkDetailInfo): ApkStatus = ApkStatus()
}
