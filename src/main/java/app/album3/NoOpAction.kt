/*
 * Action that does nothing when invoked, for places that need a handler.
 */
package app.album3

internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
