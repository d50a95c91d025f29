package prepare

/** What the search home shows before a search (ApkRemoteApi.getSearchHomePrepareInfo). */
class SearchPrepareInfo
