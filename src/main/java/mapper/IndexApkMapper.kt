package mapper

import com.lantalin.data.network.entity.resp.RespIndexApkInfo
import indexdata.IndexItemApk
import mapper.BaseMapper

/** One app of the new or reserved app lists. */
object IndexApkMapper : BaseMapper<RespIndexApkInfo, IndexItemApk>() {
    override fun convert(input: RespIndexApkInfo): IndexItemApk = IndexItemApk(input.apkId, input.apkName, input.icon)
}
