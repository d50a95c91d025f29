package app.repository.di

import app.kind.UserService
import app.repository.UserRepositoryImpl
import org.koin.dsl.module

/** The user repository: profiles, follows, the user's lists and profile changes. */
val userRepositoryModule = module {
    single<UserService> { UserRepositoryImpl(getKoin()) }
}
