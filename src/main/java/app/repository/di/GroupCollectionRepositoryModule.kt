package app.repository.di

import app.repository.GroupCollectionRepository
import org.koin.dsl.module

/** A group's shared files. */
val groupCollectionRepositoryModule = module {
    single { GroupCollectionRepository(getKoin()) }
}
