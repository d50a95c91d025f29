package app.repository.di

import app.repository.ImageRepositoryImpl
import app.repository.PostsRepositoryImpl
import image.ImageRepository
import org.koin.dsl.module
import posts.PostsRepository

/** An album's posts and the images uploaded with them. */
val postsRepositoryModule = module {
    single<PostsRepository> { PostsRepositoryImpl(getKoin()) }
    single<ImageRepository> { ImageRepositoryImpl(getKoin()) }
}
