package com.lantalin.data.repository

import com.lantalin.data.entity.posts.PostsGroupInfo
import kotlinx.coroutines.flow.Flow

/** The groups a post can be sent to. */
interface PostsGroupRepository {

    /** The user's own groups, or with [invited] the groups the user was invited to. */
    fun fetchGroups(invited: Boolean): Flow<List<PostsGroupInfo>>
}
