/*
 * Fetches the post groups from PostsGroupRepository into CreatePostsGroupUS.loadGroupAsync;
 * Mavericks creates the view model through the companion factory, passing Koin.
 */
package com.lantalin.ui.holder.impl.create.posts.group

import app.paging.BaseViewModel
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.repository.PostsGroupRepository
import org.koin.core.Koin

class CreatePostsGroupVM(koin: Koin) : BaseViewModel<CreatePostsGroupUS>(CreatePostsGroupUS()) {
    private val service: PostsGroupRepository  by koin.inject()

    fun loadData() {
        // Mavericks shouldLoad is true only for Uninitialized and Fail, so the list loads once and
        // later calls are skipped while Loading or after Success, unless the last attempt failed.
        loadData(CreatePostsGroupUS::loadGroupAsync,
                asyncMapper = CreatePostsGroupUS::copy,
                flowCanUse = { loadGroupAsync.shouldLoad },
                flowBlock = { service.fetchGroups(false) }
        )
    }

    companion object : ViewModelFactory<CreatePostsGroupVM, CreatePostsGroupUS>() {
        override fun create(context: ViewModelContext, koin: Koin): CreatePostsGroupVM {
            return CreatePostsGroupVM(koin)
        }
    }
}
