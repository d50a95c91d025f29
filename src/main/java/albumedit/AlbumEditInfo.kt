package albumedit

import com.lantalin.data.entity.media.OssImageInfo
import contract.ApkSource

/** An album's editable info (its cover too), as the edit page loads it. */
data class AlbumEditInfo(
    val title: String,
    val desc: String,
    val apkList: List<ApkSource>,
    val cover: OssImageInfo? = null,
)
