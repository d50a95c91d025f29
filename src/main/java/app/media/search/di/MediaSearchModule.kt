package app.media.search.di

import app.media.search.MediaSearchApi
import app.media.search.MediaSearchApiImpl
import org.koin.dsl.module

/** The group media search and the user's emoticons. */
val mediaSearchModule = module {
    single<MediaSearchApi> { MediaSearchApiImpl(getKoin()) }
}
