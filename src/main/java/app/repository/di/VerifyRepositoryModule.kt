package app.repository.di

import app.repository.VerifyRepositoryImpl
import org.koin.dsl.module
import square.api.SquareApi

/** The review jobs (apps, reports, posts, replies) of the manager pages. */
val verifyRepositoryModule = module {
    single<SquareApi> { VerifyRepositoryImpl(getKoin()) }
}
