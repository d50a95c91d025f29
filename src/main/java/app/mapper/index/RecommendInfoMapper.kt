/*
 * Chooses which recommend card a network entry becomes, based on its type code and on which nested
 * parts are present.
 */
package app.mapper.index

import apkmapper.ApkActivityMapper
import com.lantalin.data.network.entity.index.RespElriFenInfo
import homeindex.IndexRecommendItem
import mapper.BaseMapper
import ossmapper.OssVideoMapper

object RecommendInfoMapper : BaseMapper<RespElriFenInfo, IndexRecommendItem>() {
    override fun RespElriFenInfo.map(): IndexRecommendItem {
        // Copying the properties into locals lets the null checks below smart-cast them.
        val respApk = apk
        val respActivity = activity
        val respVideo = video

        // Branch order matters. Type 1 with both apk and video gives a video card, and type 1 with
        // only an apk gives a plain APK card. Type 2 needs both apk and activity. Anything else,
        // such as type 2 without an activity or any other code, becomes Empty.
        return when {
            type == 1 && respApk != null && respVideo != null -> {
                //视频推荐
                IndexRecommendItem.VideoInfo(
                    video = OssVideoMapper.transform(respVideo),
                    apk = RecommendApkMapper.transform(respApk)
                )
            }

            type == 1 && respApk != null -> {
                //应用推荐
                RecommendApkMapper.transform(respApk)
            }

            type == 2 && respApk != null && respActivity != null -> {
                //活动应用推荐
                IndexRecommendItem.ActivityInfo(
                    activity = ApkActivityMapper.transform(respActivity),
                    apk = RecommendApkMapper.transform(respApk)
                )
            }

            else -> IndexRecommendItem.Empty
        }
    }
}
