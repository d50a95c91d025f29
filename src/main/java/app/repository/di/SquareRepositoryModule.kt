package app.repository.di

import app.posts.PostsService
import app.repository.PostsGroupRepositoryImpl
import app.repository.PostsServiceImpl
import app.repository.ReplyRepositoryImpl
import app.repository.SquareRepositoryImpl
import app.square.api.SquareApi
import app.square.SquareService
import app.square.api2.SquareRepository
import com.lantalin.data.repository.PostsGroupRepository
import org.koin.dsl.binds
import org.koin.dsl.module

/** The square's and the posts' repositories (the square's also pins posts), the replies' and the groups a post can go to. */
val squareRepositoryModule = module {
    single { SquareRepositoryImpl(getKoin()) } binds arrayOf(SquareRepository::class, SquareService::class)
    single<PostsService> { PostsServiceImpl(getKoin()) }
    single<SquareApi> { ReplyRepositoryImpl(getKoin()) }
    single<PostsGroupRepository> { PostsGroupRepositoryImpl(getKoin()) }
}
