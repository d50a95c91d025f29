package albuminfo

/** An album offered for adding to a group's files: its [id], [title], its apps' [icons] and [apkCount]. */
data class GroupFilePlusAlbumInfo(val id: String, val title: String, val icons: List<String>, val apkCount: Int)
