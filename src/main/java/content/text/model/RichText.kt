package content.text.model

/** A rich text item of a course. */
class RichText
