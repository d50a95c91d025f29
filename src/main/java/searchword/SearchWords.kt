package searchword

/** The search words for a search text (ApkRemoteApi.searchAppWords). */
class SearchWords
