/*
 * Lists the posts of one square topic, found for some search words. The topic's key and name and
 * the words travel in the arguments and are handed to the view model through show. A pull-down
 * starts a reload. On each state change, invalidate maps every paged item to an Epoxy model, and
 * items of other kinds are dropped. Each kind gets its own model and click target: a plain post
 * opens its detail, an album's post opens the album, a group's post opens the group's posts
 * screen, and a course opens a post detail by its id.
 */
package com.lantalin.ui.element.traditional.page.home.square.recommend

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.square.recommend.SquareTopicVM
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.square.SquareItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import com.lantalin.ui.element.traditional.page.home.square.item.SquareAlbumPostsModel
import com.lantalin.ui.element.traditional.page.home.square.item.SquareCourseModel
import com.lantalin.ui.element.traditional.page.home.square.item.SquareGroupPostsModel
import com.lantalin.ui.element.traditional.page.home.square.item.SquareNormalPostsModel
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.AlbumDetailRouter
import navigation.PostsDetailNavigator
import period.PeriodData

/** A topic page of the square: its posts (with their app), albums' posts, groups' posts and courses; a post opens its detail, an album's post its album, a group's post its group, a course its post page. */
class SquareTopicFrag : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int get() = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    val viewModel: SquareTopicVM by fragmentViewModel()

    /**
     * This only works while the layout's root is a SwipeRefreshLayout.
     */
    private val refreshLayout: SwipeRefreshLayout get() = viewBinding.root as SwipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A page the pager makes again from its saved state has a new view model, which is shown its topic too.
        if (savedInstanceState == null || withState(viewModel) { it.topic.key.isEmpty() }) {
            // Missing arguments become empty strings, so show always receives a KeyValue and words
            // that are not null.
            viewModel.show(KeyValue(args.getString(KEY_TOPIC).orEmpty(), args.getString(KEY_NAME).orEmpty()), args.getString(KEY_WORDS).orEmpty())
        }
        refreshLayout.setOnRefreshListener { viewModel.reload() }
    }

    /**
     * The spinner shows only while paging is loading and its loadState is Mavericks' Loading.
     */
    override fun invalidate() = withState(viewModel) { state ->
        refreshLayout.isRefreshing = state.pagingData.isLoading && state.pagingData.loadState is com.airbnb.mvrx.Loading
        viewBinding.rvCommon.setModels(state.pagingData.items.mapNotNull { item ->
            when (item) {
                is SquareItem.Posts.Normal -> item.postsInfo.let { info ->
                    SquareNormalPostsModel().setSequenceId(info.id).setPostsInfo(info).setApkInfo(item.apkInfo).setTime(PeriodData(info.time))
                        .setClickListener { _, _, _, _ -> PostsDetailNavigator.navigate(GaltaFenArgs.Normal(info.id)) }
                }
                is SquareItem.Posts.AlbumPosts -> item.albumInfo.let { album ->
                    SquareAlbumPostsModel().setId(item.postsInfo.id).setPostsInfo(item.postsInfo).setAlbumInfo(album).setTime(PeriodData(item.postsInfo.time))
                        .setClickListener { _, _, _, _ ->
                            AlbumDetailRouter.open(AlbumDetailArgs(album.albumId, ArrayList(album.icons), album.apkCount, album.title, null))
                        }
                }
                is SquareItem.Posts.GroupPosts -> item.groupInfo.let { group ->
                    SquareGroupPostsModel().setIdText(item.postsInfo.id).setPostsInfo(item.postsInfo).setGroupInfo(group).setTime(PeriodData(item.postsInfo.time))
                        .setClick { _, _, _, _ ->
                            FragmentHostActivity.start(ManageGroupFragment::class.java, ManageGroupArgs.Posts(group.groupId, group.groupType, null))
                        }
                }
                is SquareItem.CoursePosts -> item.info.let { course ->
                    SquareCourseModel().setText(course.id).setInfo(course).setTime(PeriodData(course.time))
                        .setClick { _, _, _, _ -> PostsDetailNavigator.navigate(GaltaFenArgs.Normal(course.id)) }
                }
                else -> null
            }
        })
    }

    companion object {
        /**
         * Three separate keys hold the topic's key, the topic's name and the words, and
         * onViewCreated reads them back.
         */
        private const val KEY_TOPIC = "topic"
        private const val KEY_NAME = "name"
        private const val KEY_WORDS = "words"

        /**
         * The KeyValue is split into key and value, and onViewCreated joins them again into a new
         * KeyValue.
         */
        fun newInstance(topic: KeyValue, words: String) = SquareTopicFrag().apply {
            arguments = bundleOf(KEY_TOPIC to topic.key, KEY_NAME to topic.value, KEY_WORDS to words)
        }
    }
}
