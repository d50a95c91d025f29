/*
 * Maps one filtered app to SimpleApkInfo12 by position (id, name, icon); a missing icon becomes an
 * empty string.
 */
package converter

import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo12
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import mapper.BaseMapper

/** One app of a filtered app page (ApkApi.getGroupGamePage). */
object FilterApkMapper : BaseMapper<RespSimpleApkInfo12, SimpleApkInfo12>() {
    override fun convert(input: RespSimpleApkInfo12): SimpleApkInfo12 = SimpleApkInfo12(input.id, input.name, input.icon.orEmpty())
}
