package groupfile

/** A file shared in a group: an album or an app. */
class GroupFileInfo {
    /** The album a group file points at. */
    class AlbumInfo

    /** The app a group file points at. */
    class ApkInfo
}
