/*
 * Binds one shared AlbumRepositoryImpl, given the Koin instance, as AlbumRepository.
 */
package app.repository.di

import app.repository.AlbumRepositoryImpl
import contract.AlbumRepository
import org.koin.dsl.module

/** The album repository. */
val albumRepositoryModule = module {
    single<AlbumRepository> { AlbumRepositoryImpl(getKoin()) }
}
