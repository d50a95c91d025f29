package indexdata

/** One app in an index list. */
class IndexItemApk
