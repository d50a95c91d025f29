package app.repository.di

import app.repository.ImageRepositoryImpl
import app.repository.PostsRepositoryImpl
import image.ImageRepository
import app.upload.ImageUploader
import org.koin.dsl.binds
import org.koin.dsl.module
import posts.PostsRepository

/** An album's posts, and the images uploaded with posts, replies and apps' screenshots. */
val postsRepositoryModule = module {
    single<PostsRepository> { PostsRepositoryImpl(getKoin()) }
    single { ImageRepositoryImpl(getKoin()) } binds arrayOf(ImageRepository::class, ImageUploader::class)
}
