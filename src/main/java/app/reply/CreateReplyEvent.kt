package app.reply

/** What publishing a reply tells the screen. */
sealed class CreateReplyEvent {

    /** The text is blank; [minLength] characters are needed. */
    data class ShowEmptyError(val minLength: Int, val isPost: Boolean) : CreateReplyEvent()

    data class ShowSensitiveError(val isPost: Boolean) : CreateReplyEvent()

    object Publishing : CreateReplyEvent()

    object ImageUploadFailed : CreateReplyEvent()

    object TopReplyCreated : CreateReplyEvent()
}
