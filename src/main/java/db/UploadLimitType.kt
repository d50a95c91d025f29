package db

/** A kind of upload whose limit the server gives, as the server's code; the tree names no codes. */
data class UploadLimitType(private val code: Int) {
    fun code(): Int = code
}
