package home

import homeindex.IndexAlbumInfo

/** What a search finds on the search home (ApkRemoteApi.getSearchHomeInfo): the albums. */
data class SearchHomeInfo(
    val albums: List<IndexAlbumInfo>,
)
