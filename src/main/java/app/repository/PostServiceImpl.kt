package app.repository

import api.PostsApi
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import post.PostService

/** A manager's deletion of a user's posts over [PostsApi]: one call per kind of post. */
class PostServiceImpl(koin: Koin) : BaseRepository(koin), PostService {

    private val api: PostsApi by koin.inject()

    override fun deletePosts(userId: String, types: List<Int>): Flow<Unit> =
        actionFlow { types.forEach { api.deletePostsByType(userId, it.toString()) } }
}
