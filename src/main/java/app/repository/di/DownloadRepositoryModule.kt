package app.repository.di

import app.repository.UpdateRepositoryImpl
import com.lantalin.data.network.MEDIA_CLIENT
import com.lantalin.data.repository.DloadRepositoryImpl
import domain.DownloadRepository
import downloader.DownloadManager
import downloader.OkHttpDownloadManager
import org.koin.dsl.module
import update.UpdateRepository

/** The downloader (over the media client), the app's downloads and its own updates. */
val downloadRepositoryModule = module {
    single<DownloadManager> { OkHttpDownloadManager(get(MEDIA_CLIENT)) }
    single<DownloadRepository> { DloadRepositoryImpl(getKoin()) }
    single<UpdateRepository> { UpdateRepositoryImpl(getKoin()) }
}
