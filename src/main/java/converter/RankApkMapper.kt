/*
 * Maps one rank page app to SimpleApkInfo14, renaming id and name to apkId and label.
 */
package converter

import com.lantalin.data.entity.apk.simple.SimpleApkInfo14
import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo14
import mapper.BaseMapper
import ossmapper.OssImageMapper

/** One app of the rank page (ApkApi.getGameRankPage). */
object RankApkMapper : BaseMapper<RespSimpleApkInfo14, SimpleApkInfo14>() {
    /**
     * Only the cover goes through OssImageMapper; the icon and both counts are copied unchanged.
     */
    override fun convert(input: RespSimpleApkInfo14): SimpleApkInfo14 = SimpleApkInfo14(
        apkId = input.id,
        label = input.name,
        icon = input.icon,
        cover = OssImageMapper.convert(input.cover),
        playCount = input.playCount,
        reserveCount = input.reserveCount,
    )
}
