package albuminfo

/** An album offered for adding to a group's files. */
class GroupFilePlusAlbumInfo
