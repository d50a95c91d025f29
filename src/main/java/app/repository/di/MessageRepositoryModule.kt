package app.repository.di

import app.repository.MessageRepositoryImpl
import im.ImManager
import im.ImManagerImpl
import im.model.GroupService
import org.koin.dsl.module

/** The IM client and the group and session calls (GroupService) beside it. */
val messageRepositoryModule = module {
    single<ImManager> { ImManagerImpl(getKoin()) }
    single<GroupService> { MessageRepositoryImpl(getKoin()) }
}
