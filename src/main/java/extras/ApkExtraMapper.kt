/*
 * Maps the server's answer about an app's description to its ApkExtra, which keeps only the text.
 */
package extras

import com.lantalin.data.network.entity.apk.resp.RespApkAboutInfo
import apkextra.ApkExtra
import mapper.BaseMapper

/** An app's description (ApkApi.getGameDescription) -> its ApkExtra. */
object ApkExtraMapper : BaseMapper<RespApkAboutInfo, ApkExtra>() {
    /**
     * A null description becomes an empty string, so ApkExtra never receives null.
     */
    override fun convert(input: RespApkAboutInfo): ApkExtra = ApkExtra(input.description.orEmpty())
}
