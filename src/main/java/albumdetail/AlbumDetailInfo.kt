package albumdetail

import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.user.simple.SimpleUserInfo

/** An album's detail page header: what the album detail page shows above its app list. */
data class AlbumDetailInfo(
    val title: String,
    val desc: String,
    val createTime: Long,
    val updateTime: Long,
    val isFollow: Boolean,
    val isCollect: Boolean,
    val isSelf: Boolean,
    val collectCount: Int,
    val postCount: Int,
    val shareCount: Int,
    val downloadCount: Int,
    val apkCount: Int,
    val iconList: List<String>,
    val apkNames: List<String>,
    val user: SimpleUserInfo,
    val cover: OssImageInfo? = null,
)
