/*
 * String handler that ignores whatever string it is given.
 */
package app.album3

internal object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
