/*
 * Converts the server's share response into the app's ShareApkInfo model through BaseMapper's
 * convert.
 */
package app.share.mapper

import app.share.model.ShareApkInfo
import com.lantalin.data.network.entity.resp.RespShareApkInfo
import mapper.BaseMapper

object ShareApkInfoMapper : BaseMapper<RespShareApkInfo, ShareApkInfo>() {
    override fun convert(input: RespShareApkInfo): ShareApkInfo = ShareApkInfo()
}
