package createreply

/** What publishing a reply asks of the reply list: a message, closing the input, or scrolling to the top. */
sealed class ReplyState {

    data class Toast(val success: Boolean) : ReplyState()

    data class Dismiss(val success: Boolean) : ReplyState()

    object Scroll : ReplyState()
}
