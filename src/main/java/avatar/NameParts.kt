package avatar

/** A name in two parts that MapEmitter joins. */
data class NameParts(val prefix: String, val suffix: String)
