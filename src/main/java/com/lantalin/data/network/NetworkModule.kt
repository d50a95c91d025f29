/*
 * Registers the app's HTTP stack in Koin: one Gson, a base OkHttpClient, a media client copied
 * from it, one Retrofit, and every server API created from that Retrofit. Each binding is a
 * single, so it is built on first request and then shared. Both the media client and Retrofit's
 * client copy the base client and add their own interceptor, so the timeout interceptor runs on
 * both.
 */
package com.lantalin.data.network

import api.AlbumApi
import api.ApkApi
import api.AuditService
import api.AuthApi
import api.CommonApi
import api.CommunityApi
import api.ErrorReportApi
import api.GroupChatApi
import api.GroupCollectionApi
import api.PostsApi
import api.PublicService
import api.RankApi
import api.RecommendApi
import api.ReplyApi
import api.ReportApi
import api.SelectService
import api.SquareService
import api.StoreService
import api.ToppingService
import api.UploadService2
import api.UserSearchApi
import api.UserService
import app.calrerix.CalreRix
import app.calrerix.UriSignInterceptor
import app.upload.cdn.AwsCdnUloadManagerImpl
import app.upload.cdn.UploadClient
import app.signer.AwsCalreRix
import app.signer.AwsConfigApi
import app.square.model.SquareItem2
import com.google.gson.GsonBuilder
import com.lantalin.data.network.adapter.ResponseDataConverterFactory
import com.lantalin.data.network.adapter.SquareItem2Deserializer
import config.AppConfig
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timeout.TimeoutInterceptor
import zenvivo.PingService

/** Qualifier of the client for CDN files (images, downloads), whose URLs may need signing. */
val MEDIA_CLIENT = named("media")

/**
 * The HTTP client and the app's server APIs. The base URL is `apiScheme://apiHost/`, from Koin's
 * properties. The API client never signs URLs: AwsCalreRix fetches its config through it while
 * the media client's UriSignInterceptor waits for that config. Gson reads the sealed SquareItem2
 * rows through [SquareItem2Deserializer]. The server's calls carry the stored account's token
 * (AppConfig.accessToken) in the "token" header; CDN files get none.
 */
val networkModule = module {
    // Shared by ResponseDataConverterFactory and the Gson converter, so both read SquareItem2 rows
    // through the registered deserializer.
    single { GsonBuilder().registerTypeAdapter(SquareItem2::class.java, SquareItem2Deserializer).create() }
    // Serves as the base client. The other clients copy it with newBuilder, so they share its
    // connection pool and dispatcher and keep the timeout interceptor.
    single { OkHttpClient.Builder().addInterceptor(TimeoutInterceptor(getKoin())).build() }
    // Adds URL signing only here, on a copy, so the API client below never passes through
    // UriSignInterceptor.
    single(MEDIA_CLIENT) { get<OkHttpClient>().newBuilder().addInterceptor(UriSignInterceptor(getKoin())).build() }
    // Bound to the CalreRix interface, and given this Koin scope so it can resolve what it needs
    // itself.
    single<CalreRix> { AwsCalreRix(this) }
    single {
        // The base URL is read from Koin properties when this single is first built, so a missing
        // apiScheme or apiHost fails at that point, not at startup.
        Retrofit.Builder()
            .baseUrl("${getProperty<String>("apiScheme")}://${getProperty<String>("apiHost")}/")
            .client(get<OkHttpClient>().newBuilder().addInterceptor { chain ->
                val token = AppConfig.accessToken
                // A null or empty token leaves the request as it is; otherwise the request is
                // rebuilt with the "token" header. The token is read on every call, so signing in
                // or out takes effect without rebuilding the client.
                chain.proceed(if (token.isNullOrEmpty()) chain.request() else chain.request().newBuilder().header("token", token).build())
            }.build())
            .addConverterFactory(ResponseDataConverterFactory(get()))
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
    // Built from the same Retrofit, so config requests carry the token header but are never
    // signed.
    single { get<Retrofit>().create(AwsConfigApi::class.java) }
    single { get<Retrofit>().create(PingService::class.java) }
    // Built with no arguments, so the upload client takes nothing from this module.
    single<UploadClient> { AwsCdnUloadManagerImpl() }
    // Each API below is created once from the shared Retrofit and so shares its base URL, token
    // interceptor and converters.
    single { get<Retrofit>().create(AlbumApi::class.java) }
    single { get<Retrofit>().create(ApkApi::class.java) }
    single { get<Retrofit>().create(AuditService::class.java) }
    single { get<Retrofit>().create(AuthApi::class.java) }
    single { get<Retrofit>().create(CommonApi::class.java) }
    single { get<Retrofit>().create(CommunityApi::class.java) }
    single { get<Retrofit>().create(ErrorReportApi::class.java) }
    single { get<Retrofit>().create(GroupChatApi::class.java) }
    single { get<Retrofit>().create(GroupCollectionApi::class.java) }
    single { get<Retrofit>().create(PostsApi::class.java) }
    single { get<Retrofit>().create(PublicService::class.java) }
    single { get<Retrofit>().create(RankApi::class.java) }
    single { get<Retrofit>().create(RecommendApi::class.java) }
    single { get<Retrofit>().create(ReplyApi::class.java) }
    single { get<Retrofit>().create(ReportApi::class.java) }
    single { get<Retrofit>().create(SelectService::class.java) }
    single { get<Retrofit>().create(SquareService::class.java) }
    single { get<Retrofit>().create(StoreService::class.java) }
    single { get<Retrofit>().create(ToppingService::class.java) }
    single { get<Retrofit>().create(UploadService2::class.java) }
    single { get<Retrofit>().create(UserSearchApi::class.java) }
    single { get<Retrofit>().create(UserService::class.java) }
}
