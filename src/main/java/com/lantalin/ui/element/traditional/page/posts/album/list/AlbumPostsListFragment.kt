/*
 * An album's paging list of posts with a compose box. The send button hands the input text to the
 * view model, and its events turn blank content and upload failures into toasts. A successful
 * create state adds the new post to the list and clears the input. buildModels, called by the
 * paging base, turns each post into a row: tapping the author opens the profile, and tapping like
 * toggles the like. The models from addPagingModels come after the posts.
 */
package com.lantalin.ui.element.traditional.page.posts.album.list

import album.posts.AlbumPostsListEvent
import album.posts.AlbumPostsListState
import album.posts.AlbumPostsListVM
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentAlbumPostsListBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.holder.impl.posts.list.album.AlbumPostsListArgs
import kotlinx.coroutines.launch
import model.AlbumPostsListInfo
import paging.PagingData
import ralvavia.RvItemAlbumPostsListModel
import router.PersonalRouter

/** An album's posts: each with its author and likes; a post is written at the bottom. */
class AlbumPostsListFragment :
    BasePagingFragment<FragmentAlbumPostsListBinding, AlbumPostsListVM, AlbumPostsListState, AlbumPostsListInfo>() {

    /**
     * Read from the fragment arguments; only the title is used here.
     */
    private val args: AlbumPostsListArgs by args()
    override val viewModel: AlbumPostsListVM by fragmentViewModel()
    override val layoutId: Int = R.layout.fragment_album_posts_list
    override val viewBinding: FragmentAlbumPostsListBinding by FragmentViewBindingDelegate(FragmentAlbumPostsListBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once when the view is made, from the args title.
        topBarViewBinding.tvCommonTopBarTitle.text = args.title
        viewBinding.btnAlbumPostsListSend.setOnClickListener {
            // The text is sent as it is, blank included; a ContentBlank event from the view model
            // is what shows the blank-content toast.
            viewModel.createPosts(viewBinding.etAlbumPostsListInput.text.toString(), emptyList())
        }
        // Collected in the view lifecycle scope, so it stops with the view; any other event is
        // ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeEvents().collect { event ->
                when (event) {
                    AlbumPostsListEvent.ContentBlank -> ToastUtils.showShort(R.string.string_album_posts_list_content_blank)
                    AlbumPostsListEvent.UploadFailed -> ToastUtils.showShort(R.string.string_album_posts_list_upload_failed)
                    else -> Unit
                }
            }
        }
        // A written post goes to the top of the list and the input is cleared.
        collectOn(viewModel, AlbumPostsListState::createState, uniqueOnly("create")) { state ->
            if (state is Success) {
                // state() is the created post carried by the Success.
                viewModel.addPost(state())
                // Cleared only on success, so after a failed create the text stays for another
                // try.
                viewBinding.etAlbumPostsListInput.text = null
            }
        }
    }

    /**
     * Each post becomes one row, keyed by postsId through setLabel.
     */
    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: AlbumPostsListState, pagingData: PagingData<AlbumPostsListInfo>) {
        pagingData.items.forEach { info ->
            resultList += RvItemAlbumPostsListModel()
                .setLabel(info.postsId)
                .setInfo(info)
                .setContent(info.content)
                .setUserClick { _, _, _, _ -> PersonalRouter.toPersonal(info.user.userId) }
                .setLikeClick { _, _, _, _ -> viewModel.toggleLike(info) }
        }
        // Added after the post rows, so its models come last.
        resultList.addPagingModels(pagingData, viewModel)
    }
}
