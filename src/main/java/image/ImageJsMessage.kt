package image

/** A message for a web page's JS callback [callbackName] about the image [key]: its start, its size and source, its end. */
sealed class ImageJsMessage {
    abstract val key: String
    abstract val callbackName: String

    data class ImageJsMessageStart(override val key: String, override val callbackName: String) : ImageJsMessage()

    data class ImageJsMessageEnd(override val key: String, override val callbackName: String) : ImageJsMessage()

    data class ImageJsMessageSized(
        override val key: String,
        override val callbackName: String,
        val width: Int,
        val height: Int,
        val from: String,
        val host: String,
        val objectKey: String,
    ) : ImageJsMessage()
}
