package apkparam

/** A screenshot of an app as a save request sends it: where it is stored, its size and its storage [type]. */
data class ApkImageParam(val path: String, val width: Int, val height: Int, val type: Int)
