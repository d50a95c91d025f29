package albumedit

/** An album's editable info, as the edit page loads it. */
class AlbumEditInfo
