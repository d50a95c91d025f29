package app.repository.di

import domain.DownloadRepository
import download.Downloader
import org.koin.dsl.module

/** What the app buttons' use cases observe: the downloads' status, as the download repository keeps it. */
val downloadUseCaseModule = module {
    single<Downloader> { get<DownloadRepository>() as Downloader }
}
