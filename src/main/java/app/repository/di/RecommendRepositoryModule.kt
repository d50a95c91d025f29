/*
 * Binds one shared RecommendRepositoryImpl, built with the Koin instance, as the
 * RecommendRepository.
 */
package app.repository.di

import app.repository.RecommendRepositoryImpl
import org.koin.dsl.module
import recommend.RecommendRepository

/** The home recommendations. */
val recommendRepositoryModule = module {
    single<RecommendRepository> { RecommendRepositoryImpl(getKoin()) }
}
