package app.repository.di

import download.DownloadManager
import download.DownloadManagerImpl
import org.koin.dsl.module
import upload.ImageUploader
import upload.ImageUploaderImpl

/** What the chat screen sends and receives beside messages: its images' uploads and the apps it downloads. */
val chatMediaModule = module {
    single<ImageUploader> { ImageUploaderImpl(getKoin()) }
    single<DownloadManager> { DownloadManagerImpl(getKoin()) }
}
