package groupfile

/** A file shared in a group: an album or an app. */
class GroupFileInfo {
    /** The album a group file points at: its [id], [title], its apps' [icons] and [apkCount]. */
    data class AlbumInfo(val id: String = "", val title: String = "", val icons: List<String> = emptyList(), val apkCount: Int = 0)

    /** The app a group file points at: its [id], [icon], [label] and [versionName]. */
    data class ApkInfo(val id: String = "", val icon: String = "", val label: String = "", val versionName: String = "")
}
