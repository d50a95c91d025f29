package album

/** An album the user can insert an app into. */
class AlbumInsertInfo
