/*
 * Overrides BaseMapper's convert to turn an app awaiting review into a VerifyApkItem.
 */
package norvobex

import apkinfo.SimpleApkInfo4
import app.verify.model.VerifyApkItem
import com.lantalin.data.network.entity.verify.apk.RespVerifyApkWaitItem
import mapper.BaseMapper

/**
 * RespVerifyApkWaitItem (响应层) -> VerifyApkItem (业务层)
 */
object VerifyApkWaitMapper : BaseMapper<RespVerifyApkWaitItem, VerifyApkItem>() {

    /**
     * The server's gameId becomes apkId; the package, label and icon are grouped into a
     * SimpleApkInfo4, and time passes through unchanged.
     */
    override fun convert(input: RespVerifyApkWaitItem): VerifyApkItem = VerifyApkItem(time = input.time, apkId = input.gameId, apkInfo = SimpleApkInfo4(input.pkgName, input.label, input.iconUrl))
}
