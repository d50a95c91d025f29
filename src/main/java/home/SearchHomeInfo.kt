package home

/** What a search finds on the search home (ApkRemoteApi.getSearchHomeInfo). */
class SearchHomeInfo
