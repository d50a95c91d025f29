package category

/** One filter applied to an app list: the server's filter [key] and the chosen [value]. */
data class ApkFilter(val key: String, val value: String)
