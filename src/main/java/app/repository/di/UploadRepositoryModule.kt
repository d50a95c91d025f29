package app.repository.di

import org.koin.dsl.module
import repository.UploadApi
import upload.FileUloadRepositoryImpl

/** Chunked file uploads to the CDN (apps, records of my uploads). */
val uploadRepositoryModule = module {
    single<UploadApi> { FileUloadRepositoryImpl(getKoin()) }
}
