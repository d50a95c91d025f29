package app.repository.di

import chat.session.SessionMessageListener
import im.ImManager
import im.ImManagerImpl
import org.koin.dsl.module

/** The chat screen's dependencies beside the IM client: its session read marks go to the IM client. */
val chatHomeModule = module {
    single<SessionMessageListener> { get<ImManager>() as ImManagerImpl }
}
