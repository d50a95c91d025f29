package com.lantalin.ui.element.traditional.page.create.posts

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.album.icon.ApkDownloadErrorToast
import app.apk.click.PostsTopicSelectUseCase
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCreatePostsBinding
import createposts.models.CreatePostsTopicModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import posts.PostsRepository
import topic.PostsTopicSelectViewModel

/** Writing a post: its text and topics (picked through [PostsTopicSelectUseCase]), published through [PostsRepository.createPost]. */
class CreatePostsFragment : BaseBindingFrag<FragmentCreatePostsBinding>() {

    override val layoutId: Int = R.layout.fragment_create_posts
    override val viewBinding: FragmentCreatePostsBinding by FragmentViewBindingDelegate(
        FragmentCreatePostsBinding::class.java,
        this
    )

    private val topicViewModel: PostsTopicSelectViewModel by fragmentViewModel()
    private val postsRepository: PostsRepository by inject()

    private var topics: List<KeyValue> = emptyList()

    override fun invalidate() {
        viewBinding.rvCreatePostsTopic.setModels(topics.map { CreatePostsTopicModel().setKey(it.key).setInfo(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topicSelect = PostsTopicSelectUseCase(this, topicViewModel) {
            topics = it
            invalidate()
        }
        topicSelect.bind()
        viewBinding.btnCreatePostsTopic.setOnClickListener { topicSelect.startSelect(topics, "", true) }
        viewBinding.btnCreatePostsPublish.setOnClickListener { publish() }
    }

    /** Sends the text and the picked topics' keys; a sent post closes the page. */
    private fun publish() {
        val content = viewBinding.etCreatePostsContent.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.showShort(R.string.string_album_posts_list_content_blank)
            return
        }
        viewBinding.btnCreatePostsPublish.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            postsRepository.createPost(content, topics.map { it.key })
                .catch {
                    viewBinding.btnCreatePostsPublish.isEnabled = true
                    ApkDownloadErrorToast.showError(it, requireContext())
                }
                .collect { closePage() }
        }
    }
}
