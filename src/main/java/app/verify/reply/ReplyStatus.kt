package app.verify.reply

/** A review result for a reply, by the server's code [value]. */
data class ReplyStatus(val value: Int) {

    fun code(): Int = value
}
