package apk

import com.lantalin.data.network.entity.resp.RespImUrlType
import chat.ImUrlType
import mapper.BaseMapper

/** Maps the app a shared post links to. */
object SimpleApkMapper : BaseMapper<RespImUrlType.Apk, ImUrlType.SimpleApk>() {
    override fun convert(input: RespImUrlType.Apk): ImUrlType.SimpleApk = ImUrlType.SimpleApk(input.id, input.name, input.icon)
}
