package albumposts

/** A post in an album's post list. */
class AlbumPostsListItem
