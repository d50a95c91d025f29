package chat.model

/** What the signed-in user may do in a chat. */
class ChatPermission(
    private val text: Boolean = false,
    private val emoticon: Boolean = false,
    private val more: Boolean = false,
    private val canRevoke: Boolean = false,
) {
    fun text(): Boolean = text

    fun emoticon(): Boolean = emoticon

    fun more(): Boolean = more

    fun canRevoke(): Boolean = canRevoke
}
