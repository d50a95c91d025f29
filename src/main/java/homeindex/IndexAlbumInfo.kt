package homeindex

import app.user.entity.UserInfo
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2
import com.lantalin.data.entity.media.OssImageInfo

/**
 * An album as the home index and the album search list it: its icon, the icons of its apps
 * ([apk3], null where an app has none), its owner, its title and the listed apps among them ([apks]).
 */
data class IndexAlbumInfo(
    val albumId: String,
    val icon1: OssImageInfo?,
    val apk3: List<String?>,
    val apkCount: Int,
    val description: String,
    val categoryId: String,
    val user: UserInfo?,
    val favoriteCount: Int,
    val shareCount: Int,
    val collectCount: Int,
    val title: String,
    val apks: List<SimpleApkInfo2>,
)
