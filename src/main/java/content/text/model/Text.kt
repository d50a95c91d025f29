package content.text.model

/** A plain text item of a course. */
data class Text(val text: String)
