package homeindex

import com.google.gson.JsonElement
import com.lantalin.data.entity.apk.simple.SimpleApkInfo3
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssVideoInfo
import list.ListItem

/** One home recommendation: an app, an app with a video, an activity of an app, or nothing to show. */
sealed class IndexRecommendItem : ListItem {

    /** The recommended app's id, with the kind of item before it for a video or an activity. */
    override val uniqueId: String
        get() = when (this) {
            is ApkInfo -> apk.apkId
            is VideoInfo -> "video:${apk.uniqueId}"
            is ActivityInfo -> "activity:${apk.uniqueId}"
            Empty -> ""
        }

    /** The feed is paged by page number, so no item is a paging key. */
    override val last: String get() = ""

    data class ApkInfo(
        val apk: SimpleApkInfo3,
        val topic: String?,
        val icon1: JsonElement?,
        val icon2: OssImageInfo,
        val owner: JsonElement?,
        val type: ApkItemType,
    ) : IndexRecommendItem()

    data class VideoInfo(
        val video: OssVideoInfo,
        val apk: ApkInfo,
    ) : IndexRecommendItem()

    data class ActivityInfo(
        val activity: ApkActivity,
        val apk: ApkInfo,
    ) : IndexRecommendItem()

    object Empty : IndexRecommendItem()
}
