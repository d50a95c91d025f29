package conversation

/** How the last message of a conversation is summed up in its row. */
sealed class MessagePreview {
    object Revoked : MessagePreview()
    object Image : MessagePreview()
    data class Text(val text: String?) : MessagePreview()
    object Voice : MessagePreview()
    object Video : MessagePreview()
    object File : MessagePreview()
    object Location : MessagePreview()
    object Card : MessagePreview()
    object Sticker : MessagePreview()
    object Tip : MessagePreview()
    object Unsupported : MessagePreview()
    object Custom : MessagePreview()
}
