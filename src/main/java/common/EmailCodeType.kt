package common

/** What an email code is sent for, as the server's code; the tree names no codes. */
data class EmailCodeType(private val code: Int) {
    fun code(): Int = code
}
