package com.lantalin.data.network

import api.ErrorReportApi
import app.calrerix.CalreRix
import app.calrerix.UriSignInterceptor
import app.signer.AwsCalreRix
import app.signer.AwsConfigApi
import com.google.gson.Gson
import com.lantalin.data.network.adapter.ResponseDataConverterFactory
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timeout.TimeoutInterceptor

/** Qualifier of the client for CDN files (images, downloads), whose URLs may need signing. */
val MEDIA_CLIENT = named("media")

/**
 * The HTTP client and the app's server APIs. The base URL is `apiScheme://apiHost/`, from Koin's
 * properties. The API client never signs URLs: AwsCalreRix fetches its config through it while
 * the media client's UriSignInterceptor waits for that config.
 */
val networkModule = module {
    single { Gson() }
    single { OkHttpClient.Builder().addInterceptor(TimeoutInterceptor(getKoin())).build() }
    single(MEDIA_CLIENT) { get<OkHttpClient>().newBuilder().addInterceptor(UriSignInterceptor(getKoin())).build() }
    single<CalreRix> { AwsCalreRix(this) }
    single {
        Retrofit.Builder()
            .baseUrl("${getProperty<String>("apiScheme")}://${getProperty<String>("apiHost")}/")
            .client(get())
            .addConverterFactory(ResponseDataConverterFactory(get()))
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
    single { get<Retrofit>().create(AwsConfigApi::class.java) }
    single { get<Retrofit>().create(ErrorReportApi::class.java) }
}
