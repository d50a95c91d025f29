package emotion

import image.ImageResult

/** The chat's emoticon panel: shows a loaded emoticon image or text. */
interface EmotionPanel {
    fun showEmotion(image: ImageResult)

    fun showText(text: String)
}
