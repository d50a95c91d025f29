/*
 * Suspends until the job returned by checkImGroup completes; the argument is unused.
 */
package app.repository

internal class ObserveSessionOnce(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(session: Unit) = repository.run { checkImGroup().join() }
}
