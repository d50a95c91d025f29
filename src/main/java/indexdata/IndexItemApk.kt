package indexdata

/** One app in an index list. */
data class IndexItemApk(
    val apkId: String,
    val apkName: String,
    val icon: String?,
)
