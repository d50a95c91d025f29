package entity

/** The album a post links to. */
class PostsDetailAlbumInfo
