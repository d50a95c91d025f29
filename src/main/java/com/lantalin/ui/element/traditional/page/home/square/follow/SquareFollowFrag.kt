/*
 * Shows the square's follow feed. On first creation the fragment reads the search words from its
 * arguments and asks the view model to show them, and every later state change redraws the list in
 * invalidate. Loaded items become Epoxy models: users become user rows with a follow button, posts
 * become post rows that open their detail, and empty markers produce no row. Pull-to-refresh calls
 * reload, and the spinner follows the paging state.
 */
package com.lantalin.ui.element.traditional.page.home.square.follow

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.user.personal.PersonalUserItem
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.page.home.square.item.SquareNormalPostsModel
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.PostsDetailNavigator
import period.PeriodData
import personallist.PersonalUserListUserModel
import router.PersonalRouter
import square.follow.SquareFollowFeed
import square.follow.SquareFollowVM

/** The square's follow page: the users I follow (a tap opens their page, its button follows or unfollows), then their posts (a tap opens the post). */
class SquareFollowFrag : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int get() = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * Mavericks view model scoped to this fragment; invalidate renders its state.
     */
    val viewModel: SquareFollowVM by fragmentViewModel()

    /**
     * The binding's root is cast to SwipeRefreshLayout, so a layout with any other root would
     * throw here.
     */
    private val refreshLayout: SwipeRefreshLayout get() = viewBinding.root as SwipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped after a restore, when savedInstanceState is not null, because the
        // fragment-scoped view model still holds its state. A missing words argument becomes an
        // empty string.
        if (savedInstanceState == null) viewModel.show(requireArguments().getString(KEY_WORDS).orEmpty())
        refreshLayout.setOnRefreshListener { viewModel.reload() }
    }

    override fun invalidate() = withState(viewModel) { state ->
        refreshLayout.isRefreshing = state.pagingData.isLoading && state.pagingData.loadState is com.airbnb.mvrx.Loading
        // The whole list is rebuilt from state in item order. A user item becomes a row built from
        // its userId, avatar, nickname and isFollowed, with an empty time text. Tapping that row
        // opens the personal page, and its button calls toggleFollow with the same id. A post item
        // becomes a row whose tap opens the post's detail by its id.
        viewBinding.rvCommon.setModels(state.pagingData.items.mapNotNull { item ->
            when (item) {
                is SquareFollowFeed.UserFeed -> PersonalUserListUserModel().setTextSequence("user:${item.user.userId}")
                    .setInfo(PersonalUserItem(SimpleUserInfo(item.user.userId, item.user.avatar, item.user.nickname), 0, false, item.user.isFollowed))
                    .setTimeText("")
                    .setClick { _, _, _, _ -> PersonalRouter.toPersonal(item.user.userId) }
                    .setBtnClick { _, _, _, _ -> viewModel.toggleFollow(item.user.userId) }
                is SquareFollowFeed.PostsFeed -> SquareNormalPostsModel().setSequenceId(item.posts.id).setPostsInfo(item.posts).setTime(PeriodData(item.posts.time))
                    .setClickListener { _, _, _, _ -> PostsDetailNavigator.navigate(GaltaFenArgs.Normal(item.posts.id)) }
                // Empty maps to null, and mapNotNull drops it, so an Empty marker adds no row.
                SquareFollowFeed.Empty -> null
            }
        })
    }

    companion object {
        /**
         * Bundle key for the search words: newInstance writes it and onViewCreated reads it.
         */
        private const val KEY_WORDS = "words"

        /**
         * The words go into the arguments bundle, which the fragment keeps across recreation.
         */
        fun newInstance(words: String) = SquareFollowFrag().apply { arguments = bundleOf(KEY_WORDS to words) }
    }
}
