/*
 * Overrides BaseMapper's convert to build a review summary: the game id, the app's package, label
 * and icon, its version and the log entries.
 */
package norvobex

import apkinfo.SimpleApkInfo4
import app.verify.model.VerifyApkLog
import app.verify.model.VerifyApkSummary
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.data.network.entity.verify.apk.RespVerifyApkDetail
import mapper.BaseMapper

/**
 * RespVerifyApkDetail (响应层) -> VerifyApkSummary (业务层): the app and each step of its log.
 */
object VerifyApkDetailMapper : BaseMapper<RespVerifyApkDetail, VerifyApkSummary>() {

    /**
     * A null version becomes empty and null logs give no entries; each entry's author gets an
     * empty nickname when the server sends none.
     */
    override fun convert(input: RespVerifyApkDetail): VerifyApkSummary = VerifyApkSummary(
        input.gameId,
        SimpleApkInfo4(input.pkgName, input.label, input.iconUrl),
        input.versionName.orEmpty(),
        input.logs.orEmpty().map { VerifyApkLog(SimpleUserInfo(it.userId, it.avatar, it.nickname.orEmpty()), it.content, it.time) },
    )
}
