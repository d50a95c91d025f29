package entity

/** The album a post links to: its id and title. */
data class PostsDetailAlbumInfo(val albumId: String, val title: String)
