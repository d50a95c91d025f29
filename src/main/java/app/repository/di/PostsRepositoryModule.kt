package app.repository.di

import app.repository.AvatarRepositoryImpl
import app.repository.ImageRepositoryImpl
import avatar.AvatarRepository
import app.repository.PostsRepositoryImpl
import image.ImageRepository
import app.upload.ImageUploader
import org.koin.dsl.binds
import org.koin.dsl.module
import posts.PostsRepository

/** An album's posts, and the images uploaded with posts, replies, apps' screenshots and group avatars. */
val postsRepositoryModule = module {
    single<PostsRepository> { PostsRepositoryImpl(getKoin()) }
    single { ImageRepositoryImpl(getKoin()) } binds arrayOf(ImageRepository::class, ImageUploader::class)
    single<AvatarRepository> { AvatarRepositoryImpl(getKoin()) }
}
