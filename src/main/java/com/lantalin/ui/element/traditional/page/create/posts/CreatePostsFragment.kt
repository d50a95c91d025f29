package com.lantalin.ui.element.traditional.page.create.posts

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.album.icon.ApkDownloadErrorToast
import app.apk.click.PostsTopicSelectUseCase
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.media.OssVideoInfo
import com.lantalin.data.entity.posts.PostsGroupInfo
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCreatePostsBinding
import com.lantalin.ui.holder.impl.create.posts.group.CreatePostsGroupUS
import com.lantalin.ui.holder.impl.create.posts.group.CreatePostsGroupVM
import createposts.models.CreatePostsGroupModel
import createposts.models.CreatePostsImgModel
import createposts.models.CreatePostsTopicModel
import createposts.models.CreatePostsVideoModel
import image.ImageRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import media.ContactBox
import org.koin.android.ext.android.inject
import popup.PopupDialog
import posts.PostsRepository
import topic.PostsTopicSelectViewModel
import uploaded.UploadedImage

/**
 * Writing a post: its text, topics (picked through [PostsTopicSelectUseCase]), images and a video (picked, then uploaded
 * through [ImageRepository]) and the group it goes to (one of the user's, [CreatePostsGroupVM]), published through
 * [PostsRepository.createPost].
 */
class CreatePostsFragment : BaseBindingFrag<FragmentCreatePostsBinding>() {

    override val layoutId: Int = R.layout.fragment_create_posts
    override val viewBinding: FragmentCreatePostsBinding by FragmentViewBindingDelegate(
        FragmentCreatePostsBinding::class.java,
        this
    )

    private val topicViewModel: PostsTopicSelectViewModel by fragmentViewModel()
    private val groupViewModel: CreatePostsGroupVM by fragmentViewModel()
    private val postsRepository: PostsRepository by inject()
    private val imageRepository: ImageRepository by inject()

    private var topics: List<KeyValue> = emptyList()

    /** A picked image, its upload's state and, once uploaded, the file the post carries. */
    private data class PickedImage(val uri: Uri, val status: UloadStatus, val uploaded: UploadedImage? = null)

    private var images: List<PickedImage> = emptyList()

    /** A picked video, its upload's state and, once uploaded, the video the post carries. */
    private data class PickedVideo(val uri: Uri, val status: UloadStatus, val uploaded: OssVideoInfo? = null)

    /** A post carries one video; a newly picked one takes its place. */
    private var video: PickedVideo? = null

    private var group: PostsGroupInfo? = null

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { upload(it) }
    }

    private val pickVideo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uploadVideo(it) }
    }

    override fun invalidate() {
        viewBinding.rvCreatePostsTopic.setModels(topics.map { CreatePostsTopicModel().setKey(it.key).setInfo(it) })
        viewBinding.rvCreatePostsImg.setModels(images.map { image ->
            CreatePostsImgModel().setKey(image.uri.toString()).setImage(image.uri).setUloadStatus(image.status)
                .setDelClick { _, _, _, _ ->
                    images = images.filter { it.uri != image.uri }
                    invalidate()
                }
                .setRetryClick { _, _, _, _ -> upload(image.uri) }
        })
        viewBinding.rvCreatePostsVideo.setModels(listOfNotNull(video).map { picked ->
            CreatePostsVideoModel().idText(picked.uri.toString()).setImageUri(picked.uri).setUloadStatus(picked.status)
                .setDelClick { _, _, _, _ ->
                    video = null
                    invalidate()
                }
                .setRetryClick { _, _, _, _ -> uploadVideo(picked.uri) }
        })
        viewBinding.rvCreatePostsGroup.setModels(listOfNotNull(group).map {
            CreatePostsGroupModel().setKey(it.id).setInfo(it).setDelClick {
                group = null
                invalidate()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupViewModel.onAsync(CreatePostsGroupUS::loadGroupAsync, uniqueOnly(), onFail = {
            ApkDownloadErrorToast.showError(it, requireContext())
        }) { chooseGroup(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topicSelect = PostsTopicSelectUseCase(this, topicViewModel) {
            topics = it
            invalidate()
        }
        topicSelect.bind()
        viewBinding.btnCreatePostsTopic.setOnClickListener { topicSelect.startSelect(topics, "", true) }
        viewBinding.btnCreatePostsImg.setOnClickListener { pickImage.launch("image/*") }
        viewBinding.btnCreatePostsVideo.setOnClickListener { pickVideo.launch("video/*") }
        // The groups are loaded once; later taps list them again.
        viewBinding.btnCreatePostsGroup.setOnClickListener {
            withState(groupViewModel) { state -> state.loadGroupAsync()?.let(::chooseGroup) ?: groupViewModel.loadData() }
        }
        viewBinding.btnCreatePostsPublish.setOnClickListener { publish() }
    }

    /** Lists the user's groups; the one tapped is the group the post goes to. */
    private fun chooseGroup(groups: List<PostsGroupInfo>) {
        PopupDialog.Builder(requireContext())
            .destroyOnDismiss(true)
            .asList(getString(R.string.string_create_posts_group), groups.map { it.name }.toTypedArray()) { position, _ ->
                group = groups[position]
                invalidate()
            }
            .show()
    }

    /** Uploads a picked image; its row shows the upload and, after a failure, offers a retry. */
    private fun upload(uri: Uri) {
        update(PickedImage(uri, UloadStatus.Working))
        viewLifecycleOwner.lifecycleScope.launch {
            val uploaded = imageRepository.uploadImage(uri)
            // An image deleted while it was uploading stays deleted.
            if (images.any { it.uri == uri }) {
                update(PickedImage(uri, if (uploaded == null) UloadStatus.Fail else UloadStatus.Success, uploaded))
            }
        }
    }

    /** Uploads a picked video as [upload] does an image. */
    private fun uploadVideo(uri: Uri) {
        video = PickedVideo(uri, UloadStatus.Working)
        invalidate()
        viewLifecycleOwner.lifecycleScope.launch {
            val uploaded = imageRepository.uploadVideo(uri)
            // A video deleted or replaced while it was uploading stays so.
            if (video?.uri == uri) {
                video = PickedVideo(uri, if (uploaded == null) UloadStatus.Fail else UloadStatus.Success, uploaded)
                invalidate()
            }
        }
    }

    private fun update(image: PickedImage) {
        images = if (images.any { it.uri == image.uri }) images.map { if (it.uri == image.uri) image else it } else images + image
        invalidate()
    }

    /** Sends the text, the picked topics' keys, the uploaded images and video and the chosen group; a sent post closes the page. */
    private fun publish() {
        val content = viewBinding.etCreatePostsContent.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.showShort(R.string.string_album_posts_list_content_blank)
            return
        }
        // Every picked image and the video go with the post, so it waits for their uploads.
        if (images.any { it.uploaded == null } || video?.let { it.uploaded == null } == true) {
            ToastUtils.showShort(R.string.string_rv_item_uload_working)
            return
        }
        val files = images.mapNotNull { it.uploaded }.map { ContactBox(it.url, it.width, it.height, it.size) }
        viewBinding.btnCreatePostsPublish.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            postsRepository.createPost(content, topics.map { it.key }, files, group?.id, video?.uploaded)
                .catch {
                    viewBinding.btnCreatePostsPublish.isEnabled = true
                    ApkDownloadErrorToast.showError(it, requireContext())
                }
                .collect { closePage() }
        }
    }
}
