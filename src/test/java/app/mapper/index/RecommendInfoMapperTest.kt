/*
 * Checks how RecommendInfoMapper.map picks an IndexRecommendItem subtype from a RespElriFenInfo's
 * type and from which of its apk, activity and video parts are present, and how it fills an app
 * item.
 */
package app.mapper.index

import com.lantalin.data.network.entity.common.img.RespOssImageInfo
import com.lantalin.data.network.entity.common.video.RespOssVideoInfo
import com.lantalin.data.network.entity.index.RespElriFenActivity
import com.lantalin.data.network.entity.index.RespElriFenApk
import com.lantalin.data.network.entity.index.RespElriFenInfo
import homeindex.IndexRecommendItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which kind of home recommendation each server answer becomes. */
class RecommendInfoMapperTest {

    /**
     * Its update time is 0L, so the app item's formatted time is checked only for its shape.
     */
    private val apk = RespElriFenApk("a1", null, "App", 0L, null, null, RespOssImageInfo("k", "p", 1, 1, 0, "u"), null)
    private val activity = RespElriFenActivity("ac1", "Event", RespOssImageInfo("k", "p", 1, 1, 0, "u"))
    private val video = RespOssVideoInfo("v.mp4", 1, RespOssVideoInfo.Cover("c.png", 2, 3, 4))

    private fun kind(type: Int, apk: RespElriFenApk?, activity: RespElriFenActivity?, video: RespOssVideoInfo?) =
        RecommendInfoMapper.map(RespElriFenInfo(type, apk, activity, video))::class

    @Test
    fun typeAndPartsChooseTheKind() {
        // Type 1 with an apk gives a video item when a video is also present, else an apk item.
        assertEquals(IndexRecommendItem.VideoInfo::class, kind(1, apk, null, video))
        assertEquals(IndexRecommendItem.ApkInfo::class, kind(1, apk, null, null))
        // Type 2 needs the activity. Without it, or type 1 without the apk, or any other type, the
        // result is Empty.
        assertEquals(IndexRecommendItem.ActivityInfo::class, kind(2, apk, activity, null))
        assertEquals(IndexRecommendItem.Empty::class, kind(2, apk, null, video))
        assertEquals(IndexRecommendItem.Empty::class, kind(1, null, null, video))
        assertEquals(IndexRecommendItem.Empty::class, kind(3, apk, activity, video))
    }

    @Test
    fun theAppIsNormalWithItsTimeFormatted() {
        val item = RecommendInfoMapper.map(RespElriFenInfo(1, apk, null, null)) as IndexRecommendItem.ApkInfo
        // Only the pattern is checked: a year-month-day hours:minutes string.
        assertTrue(item.type == homeindex.ApkItemType.Normal && item.apk.updateTime.matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d""")))
    }
}
