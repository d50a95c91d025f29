package app.repository.di

import app.repository.PostServiceImpl
import org.koin.dsl.module
import post.PostService

/** What the manage-user page needs beyond the user and group repositories: deleting a user's posts. */
val manageUserModule = module {
    single<PostService> { PostServiceImpl(getKoin()) }
}
