package app.text

/**
 * Checks text before it is published. The app carries no list of blocked words ([blockedWords] is
 * empty), so nothing is blocked here and the server has the last word.
 */
object ContentChecker {

    private val blockedWords: List<String> = emptyList()

    /** Nothing but spaces and line breaks: no post to send. */
    fun isBlank(content: String): Boolean = content.isBlank()

    fun isBlocked(content: String): Boolean = blockedWords.any { content.contains(it, ignoreCase = true) }
}
