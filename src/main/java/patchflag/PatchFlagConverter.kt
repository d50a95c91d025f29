package patchflag

/** A language pack's tags (RespPatchInfo.tags) as the flags its domain type keeps. */
object PatchFlagConverter {

    /** The tags trimmed, without blank or repeated ones; none when the server sends none. */
    fun toFlag(tags: List<String>?): List<String> =
        tags.orEmpty().map { it.trim() }.filter { it.isNotEmpty() }.distinct()
}
