package app.repository.di

import app.apk.remote.ApkRemoteApi
import app.apk.remote.PackageLocalApi
import app.repository.ApkRepositoryImpl
import app.repository.LocalAppRepositoryImpl
import org.koin.dsl.module

/** The installed apps (PackageLocalApi) and the apps on the server (ApkRemoteApi). */
val apkRepositoryModule = module {
    single<PackageLocalApi> { LocalAppRepositoryImpl(getKoin()) }
    single<ApkRemoteApi> { ApkRepositoryImpl(getKoin()) }
}
