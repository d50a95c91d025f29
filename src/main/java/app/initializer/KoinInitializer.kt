package app.initializer

import android.app.Application
import app.media.search.di.mediaSearchModule
import app.repository.di.albumRepositoryModule
import app.repository.di.apkRepositoryModule
import app.repository.di.chatHomeModule
import app.repository.di.chatMediaModule
import app.repository.di.downloadRepositoryModule
import app.repository.di.recommendRepositoryModule
import app.repository.di.downloadUseCaseModule
import app.repository.di.messageRepositoryModule
import app.repository.di.squareRepositoryModule
import app.repository.di.postsRepositoryModule
import app.repository.di.storeAndCommonRepositoryModule
import app.repository.di.uploadRepositoryModule
import app.repository.di.verifyRepositoryModule
import app.repository.di.userRepositoryModule
import app.repository.di.manageUserModule
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.lantalin.data.network.MEDIA_CLIENT
import com.lantalin.data.network.networkModule
import db.dataModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import okhttp3.OkHttpClient
import java.io.InputStream

/** Koin's modules; each area adds its own here as it joins the app. */
val appModules: List<Module> = listOf(
    networkModule, dataModule, storeAndCommonRepositoryModule, verifyRepositoryModule, userRepositoryModule,
    uploadRepositoryModule, albumRepositoryModule, apkRepositoryModule, downloadRepositoryModule,
    messageRepositoryModule,
    chatHomeModule,
    chatMediaModule,
    downloadUseCaseModule,
    recommendRepositoryModule,
    squareRepositoryModule,
    postsRepositoryModule,
    manageUserModule,
    mediaSearchModule,
)

/**
 * The first start-up step: every later step and every screen gets its objects from Koin. Its
 * properties come from assets/koin.properties. Glide fetches its images through the media client, which signs CDN URLs.
 */
class KoinInitializer : AndroidInitializer<Koin>() {
    private companion object {
        /** Properties of assets/koin.properties that a JVM property of the same name overrides. */
        val SETTINGS = listOf("apiScheme", "apiHost")
    }

    override val priority: Int get() = -1

    override fun create(context: Application): Koin {
        GlobalContext.getOrNull()?.let { return it }
        return startKoin {
            androidContext(context)
            androidFileProperties()
            properties(SETTINGS.mapNotNull { key -> System.getProperty(key)?.let { key to it } }.toMap())
            modules(appModules)
        }.koin.also { koin ->
            Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(koin.get<OkHttpClient>(MEDIA_CLIENT)))
        }
    }
}
