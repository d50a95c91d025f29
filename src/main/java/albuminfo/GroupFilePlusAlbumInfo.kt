package albuminfo

/** An album offered for adding to a group's files: its [id]. */
data class GroupFilePlusAlbumInfo(val id: String)
