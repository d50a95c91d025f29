package app.repository

/**
 * Suspends until the job returned by checkImGroup completes; session is ignored.
 */
class ObserveSessionOnce(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(session: Unit) = repository.run { checkImGroup().join() }
}
