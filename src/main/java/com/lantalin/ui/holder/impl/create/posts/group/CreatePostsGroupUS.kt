/*
 * Mavericks state for the list of post groups, Uninitialized until the group fetch starts.
 */
package com.lantalin.ui.holder.impl.create.posts.group

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.posts.PostsGroupInfo

data class CreatePostsGroupUS(
        val loadGroupAsync: Async<List<PostsGroupInfo>> = Uninitialized
) : MavericksState
