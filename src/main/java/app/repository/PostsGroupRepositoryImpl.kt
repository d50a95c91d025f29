/*
 * Fetches the groups a post may go to as a cold Flow, keeping only each group's id and name.
 */
package app.repository

import api.PostsApi
import com.lantalin.data.entity.posts.PostsGroupInfo
import com.lantalin.data.repository.PostsGroupRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin

/** The groups a post can be sent to, over [PostsApi]. */
class PostsGroupRepositoryImpl(koin: Koin) : BaseRepository(koin), PostsGroupRepository {

    private val api: PostsApi by koin.inject()

    /**
     * When invited is true, the inviter group list is fetched; otherwise the user's own group list
     * is.
     */
    override fun fetchGroups(invited: Boolean): Flow<List<PostsGroupInfo>> =
        requestFlow({ list -> list.map { PostsGroupInfo(it.id, it.name) } }) {
            if (invited) api.getInviterGroupList() else api.getUserGroupList()
        }
}
