package homeindex

import com.lantalin.data.entity.media.OssImageInfo

/** One top tag of the home page: its icon and name. */
data class IndexTypeInfo(
    val typeIcon: OssImageInfo,
    val typeName: String,
)
