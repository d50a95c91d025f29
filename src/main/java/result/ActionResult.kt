package result

/** A list loaded for a screen: still [Loading], its items, or why it failed. */
sealed class ActionResult<out T> {
    object Loading : ActionResult<Nothing>()
    data class Success<T>(val items: List<T>) : ActionResult<T>()
    data class Fail(val error: Throwable) : ActionResult<Nothing>()
}
