package app.repository.di

import app.apk.remote.ApkRemoteApi
import app.apk.remote.PackageLocalApi
import app.repository.ApkRepositoryImpl
import app.repository.LocalAppRepositoryImpl
import org.koin.dsl.module
import upload.ApkUloadRepositoryImpl

/** The installed apps (PackageLocalApi), the apps on the server (ApkRemoteApi) and the uploads of local apps (remote2). */
val apkRepositoryModule = module {
    single<PackageLocalApi> { LocalAppRepositoryImpl(getKoin()) }
    single<ApkRemoteApi> { ApkRepositoryImpl(getKoin()) }
    single<app.apk.remote2.ApkRemoteApi> { ApkUloadRepositoryImpl(getKoin()) }
}
