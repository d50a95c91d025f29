package app.repository.di

import im.ImManager
import im.ImManagerImpl
import org.koin.dsl.module

/** The IM client. GroupService (MessageRepositoryImpl) joins it when that class is in the build. */
val messageRepositoryModule = module {
    single<ImManager> { ImManagerImpl(getKoin()) }
}
