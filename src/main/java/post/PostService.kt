package post

import kotlinx.coroutines.flow.Flow

/** A manager's actions on a user's posts. */
interface PostService {
    /** Deletes the user's posts of the given kinds. */
    fun deletePosts(userId: String, types: List<Int>): Flow<Unit>
}
