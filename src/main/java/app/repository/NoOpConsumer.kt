/*
 * Takes Unit and does nothing, for use where a Unit callback is required.
 */
package app.repository

class NoOpConsumer : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) { }
}
