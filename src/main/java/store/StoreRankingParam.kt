package store

/** Which ranking to list; [value] is the key the server names it by. */
data class StoreRankingParam(val value: String)
