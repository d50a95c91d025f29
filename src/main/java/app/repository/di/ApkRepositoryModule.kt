package app.repository.di

import app.apk.remote.PackageLocalApi
import app.repository.LocalAppRepositoryImpl
import org.koin.dsl.module

/** The installed apps (PackageLocalApi). */
val apkRepositoryModule = module {
    single<PackageLocalApi> { LocalAppRepositoryImpl(getKoin()) }
}
