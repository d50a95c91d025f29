package app.repository.di

import app.apk.source.AppDataSource
import app.apk.source.AppDataSourceImpl
import app.repository.UpdateRepositoryImpl
import com.lantalin.data.network.MEDIA_CLIENT
import com.lantalin.data.repository.DloadRepositoryImpl
import domain.DownloadRepository
import downloader.DownloadManager
import downloader.OkHttpDownloadManager
import org.koin.dsl.module
import update.UpdateRepository

/** The downloader (over the media client), the app's downloads and its own updates; AppDataSource offers them, the home notice and links. */
val downloadRepositoryModule = module {
    single<DownloadManager> { OkHttpDownloadManager(get(MEDIA_CLIENT)) }
    single<DownloadRepository> { DloadRepositoryImpl(getKoin()) }
    single<UpdateRepository> { UpdateRepositoryImpl(getKoin()) }
    single<AppDataSource> { AppDataSourceImpl(getKoin()) }
}
