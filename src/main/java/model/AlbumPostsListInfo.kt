package model

/** The album post list's item, as its view model names it. */
typealias AlbumPostsListInfo = albumposts.AlbumPostsListItem
