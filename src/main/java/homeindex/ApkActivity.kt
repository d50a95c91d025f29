package homeindex

import com.lantalin.data.entity.media.OssImageInfo

/** The activity of an app that a home recommendation shows: its id, title and cover. */
data class ApkActivity(
    val activityId: String,
    val title: String,
    val cover: OssImageInfo,
)
