package homeindex

/**
 * An album as the home index and the album search list it. AlbumItemMapper also sets icon1, apk3
 * and user, whose types come with their mappers (OssImageMapper, ApkListMapper, UserInfoMapper).
 */
data class IndexAlbumInfo(
    val albumId: String,
    val apkCount: Int,
    val description: String,
    val categoryId: String,
    val favoriteCount: Int,
    val shareCount: Int,
    val collectCount: Int,
)
