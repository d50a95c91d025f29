package app.repository.di

import app.posts.PostsService
import app.repository.PostsGroupRepositoryImpl
import app.repository.PostsServiceImpl
import app.repository.ReplyRepositoryImpl
import app.repository.SquareRepositoryImpl
import app.square.api.SquareApi
import app.square.api2.SquareRepository
import com.lantalin.data.repository.PostsGroupRepository
import org.koin.dsl.module

/** The square's and the posts' repositories, the replies' and the groups a post can go to. */
val squareRepositoryModule = module {
    single<SquareRepository> { SquareRepositoryImpl(getKoin()) }
    single<PostsService> { PostsServiceImpl(getKoin()) }
    single<SquareApi> { ReplyRepositoryImpl(getKoin()) }
    single<PostsGroupRepository> { PostsGroupRepositoryImpl(getKoin()) }
}
