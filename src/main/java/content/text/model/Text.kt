package content.text.model

/** A plain text item of a course. */
class Text
