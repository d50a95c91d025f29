package patchhash

/** A language pack's content hash (RespPatchInfo.hash) as its domain type keeps it. */
object PatchHashConverter {

    /** The hash trimmed and in lower case (hex digests compare case-insensitively); null when blank. */
    fun toHash(hash: String?): String? =
        hash?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
}
