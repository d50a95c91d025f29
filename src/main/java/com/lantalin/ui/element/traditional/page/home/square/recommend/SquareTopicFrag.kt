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
import com.lantalin.ui.element.traditional.page.home.square.item.SquareNormalPostsModel
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.PostsDetailNavigator

/** A topic page of the square: its posts; a post opens its detail. */
class SquareTopicFrag : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int get() = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    val viewModel: SquareTopicVM by fragmentViewModel()

    private val refreshLayout: SwipeRefreshLayout get() = viewBinding.root as SwipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        if (savedInstanceState == null) {
            viewModel.show(KeyValue(args.getString(KEY_TOPIC).orEmpty(), args.getString(KEY_NAME).orEmpty()), args.getString(KEY_WORDS).orEmpty())
        }
        refreshLayout.setOnRefreshListener { viewModel.reload() }
    }

    override fun invalidate() = withState(viewModel) { state ->
        refreshLayout.isRefreshing = state.pagingData.isLoading && state.pagingData.loadState is com.airbnb.mvrx.Loading
        viewBinding.rvCommon.setModels(state.pagingData.items.mapNotNull { item ->
            val info = (item as? SquareItem.Posts.Normal)?.postsInfo ?: return@mapNotNull null
            SquareNormalPostsModel().setSequenceId(info.id).setPostsInfo(info)
                .setClickListener { _, _, _, _ -> PostsDetailNavigator.navigate(GaltaFenArgs.Normal(info.id)) }
        })
    }

    companion object {
        private const val KEY_TOPIC = "topic"
        private const val KEY_NAME = "name"
        private const val KEY_WORDS = "words"

        fun newInstance(topic: KeyValue, words: String) = SquareTopicFrag().apply {
            arguments = bundleOf(KEY_TOPIC to topic.key, KEY_NAME to topic.value, KEY_WORDS to words)
        }
    }
}
