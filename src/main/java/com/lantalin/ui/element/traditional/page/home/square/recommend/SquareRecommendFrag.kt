/*
 * Lists the square's recommended content for some search words: first the notices, then the posts
 * from paged data, in one Epoxy list. The words come from the arguments and go to the view model
 * in onViewCreated. Each state change runs invalidate, which rebuilds every model from the state.
 * Scrolling to the bottom asks for the next page while one is left, and a pull-down starts a
 * reload. A click on a notice makes the view model join the group, and the joinGroupAsync result
 * then opens the chat. A click on a post tells the view model and then opens the post's detail.
 */
package com.lantalin.ui.element.traditional.page.home.square.recommend

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import app.square.recommend.SquareRecommendState
import app.square.recommend.SquareRecommendVM
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.square.SquareItem
import period.PeriodData
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.page.home.square.item.HomeSquareNoticeModel
import com.lantalin.ui.element.traditional.page.home.square.item.SquareNormalPostsModel
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import helper.ErrorToast
import navigation.PostsDetailNavigator
import router.ChatRouter

/**
 * The square's recommend page: notices, then the posts found for the search words; a post opens its detail,
 * a notice joins its group and opens the group's chat.
 */
class SquareRecommendFrag : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int get() = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    val viewModel: SquareRecommendVM by fragmentViewModel()

    /**
     * The root of this layout is cast to a SwipeRefreshLayout, so the layout's root must stay one.
     */
    private val refreshLayout: SwipeRefreshLayout get() = viewBinding.root as SwipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string, so the view model always receives non-null
        // words.
        viewModel.searchWords(requireArguments().getString(KEY_WORDS).orEmpty())
        refreshLayout.setOnRefreshListener { viewModel.reload() }
        // uniqueOnly makes Mavericks deliver each join result once, even after the view is made
        // again. A failure shows the error toast, and a success with a null session opens nothing.
        viewModel.onAsync(SquareRecommendState::joinGroupAsync, uniqueOnly(), onFail = { ErrorToast.show(it, this) }) { session ->
            session?.let { ChatRouter.toChat(it) }
        }
        viewBinding.rvCommon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list can scroll no further down. The
                // state is then read, and the next page is fetched only while hasNext holds.
                if (!recyclerView.canScrollVertically(1)) withState(viewModel) { state ->
                    if (state.pagingData.hasNext) viewModel.fetchNextPage()
                }
            }
        })
    }

    /**
     * The spinner shows only while paging is loading and its loadState is Mavericks' Loading, so
     * other load states leave it off.
     */
    override fun invalidate() = withState(viewModel) { state ->
        refreshLayout.isRefreshing = state.pagingData.isLoading && state.pagingData.loadState is com.airbnb.mvrx.Loading
        val models = mutableListOf<EpoxyModel<*>>()
        // Notice ids come from their index, so the third notice gets the id "notice2", and notices
        // keep their ids across rebuilds as long as their order stays the same.
        state.notices.forEachIndexed { index, notice ->
            models += HomeSquareNoticeModel().setId("notice$index").setNotice(notice)
                .setClickListener { _, _, _, _ -> viewModel.joinGroup(notice.groupId, notice.groupType) }
        }
        // Pinned, Ad and Normal items give their postsInfo; any other kind gives null and is
        // skipped. Only Normal items pass an app, and the others pass null.
        state.pagingData.items.forEach { item ->
            val info = when (item) {
                is SquareItem.Posts.Pinned -> item.postsInfo
                is SquareItem.Posts.Ad -> item.postsInfo
                is SquareItem.Posts.Normal -> item.postsInfo
                else -> null
            } ?: return@forEach
            // Posts are keyed by their id, so the same post keeps its model id when it moves.
            models += SquareNormalPostsModel().setSequenceId(info.id).setPostsInfo(info)
                .setApkInfo((item as? SquareItem.Posts.Normal)?.apkInfo).setTime(PeriodData(info.time))
                .setClickListener { _, _, _, _ -> openPosts(info.id) }
        }
        viewBinding.rvCommon.setModels(models)
    }

    /**
     * The view model is told about the post first, and then the detail opens with the same id.
     */
    private fun openPosts(postsId: String) {
        viewModel.openPosts(postsId)
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
    }

    companion object {
        /**
         * The words are stored under Mavericks' argument key, where Mavericks looks for a
         * fragment's argument when it builds the view model's initial state.
         */
        private const val KEY_WORDS = Mavericks.KEY_ARG

        /**
         * Words given here are read back in onViewCreated under the same key.
         */
        fun newInstance(words: String) = SquareRecommendFrag().apply { arguments = bundleOf(KEY_WORDS to words) }
    }
}
