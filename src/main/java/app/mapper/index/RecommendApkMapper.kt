/*
 * Turns a network recommended APK into an ApkInfo card. It wraps the core fields in SimpleApkInfo3
 * and formats updateTime with TimeFormatter.transformList.
 */
package app.mapper.index

import com.lantalin.data.entity.apk.simple.SimpleApkInfo3
import com.lantalin.data.network.entity.index.RespElriFenApk
import homeindex.ApkItemType
import homeindex.IndexRecommendItem
import mapper.BaseMapper
import mapper.TimeFormatter
import ossmapper.OssImageMapper

object RecommendApkMapper : BaseMapper<RespElriFenApk, IndexRecommendItem.ApkInfo>() {
    override fun RespElriFenApk.map(): IndexRecommendItem.ApkInfo {
        // icon2 goes through OssImageMapper but icon1 is copied as is, and type is always Normal
        // whatever the source says.
        return IndexRecommendItem.ApkInfo(
            apk = SimpleApkInfo3(
                apkId = apkId,
                apkCover = apkCover,
                apkName = apkName,
                updateTime = TimeFormatter.transformList(updateTime)
            ),
            topic = topic,
            icon1 = icon1,
            icon2 = OssImageMapper.transform(icon2),
            owner = owner,
            type = ApkItemType.Normal
        )
    }
}
