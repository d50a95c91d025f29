/*
 * A manager's review screen for square content. load fetches the first page of posts waiting for
 * review and writes one row per post; the row's text opens the post and its two buttons pass or
 * refuse it. loadReplies then appends a recycler of waiting replies with their own pass and refuse
 * actions. Each pass or refuse sends the status and, once the save succeeds, calls load, which
 * clears and rebuilds the whole list. All requests run in the view lifecycle scope: a failed list
 * load shows an error toast, and a failed save shows a save-failed toast and leaves the rows as
 * they were.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.square

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import helper.ErrorToast
import com.airbnb.epoxy.EpoxyRecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.square.SquareItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.square.item.SquareVerifyReplyModel
import app.verify.reply.ReplyStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.PostsDetailNavigator
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import org.koin.core.context.GlobalContext
import paging.PagingParam
import period.PeriodData
import square.api.SquareApi
import verify.VerifyPostsStatus

/** Square posts waiting for review: one row per post, passed or refused from its buttons. */
class ManagerVerifySquareFrag : Fragment() {

    /**
     * Resolved from Koin on first use and then kept for the fragment's lifetime.
     */
    private val repository: SquareApi by lazy { GlobalContext.get().get() }

    /**
     * Assigned in onCreateView; load and every row builder write into it.
     */
    lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs once the view exists, because load needs viewLifecycleOwner and the
        // list.
        load()
    }

    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted page clears the list before posts and replies are written again.
            repository.loadVerifyWaitPostsList(PagingParam(1, PAGE_SIZE, emptyList(), null), null).catch { ErrorToast.show(it, this@ManagerVerifySquareFrag) }.collect { page ->
                list.removeAllViews()
                // postsOf returns null for items it cannot map, so those leave no row.
                page.items.orEmpty().mapNotNull(::postsOf).forEach { (id, text) -> addRow(id, text) }
                // Called after the post rows for each page, so the replies recycler always sits
                // below them.
                loadReplies()
            }
        }
    }

    /** Replies waiting for review follow the posts, each passed or refused from its row. */
    private fun loadReplies() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each run appends a new EpoxyRecyclerView. The removeAllViews in load is what stops
            // earlier ones from piling up.
            repository.loadReplyList(PagingParam(1, PAGE_SIZE, emptyList(), null), null).catch { ErrorToast.show(it, this@ManagerVerifySquareFrag) }.collect { page ->
                list.addView(EpoxyRecyclerView(requireContext()).apply {
                    // The models are built from the page captured here, so new replies only show
                    // up after another load.
                    withModels {
                        page.items.orEmpty().forEach { info ->
                            SquareVerifyReplyModel().apply { id(info.id) }.setInfo(info).setTime(PeriodData(info.time)).setVerifyBtnVisible(true)
                                .setPassClick { _, _, _, _ -> reviewReply(info.id, VerifyPostsStatus.Passed) }
                                .setRefuseClick { _, _, _, _ -> reviewReply(info.id, VerifyPostsStatus.Rejected) }
                                .addTo(this)
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends the status code wrapped in a ReplyStatus. A success reloads the whole screen, posts
     * included, since load also calls loadReplies.
     */
    private fun reviewReply(replyId: String, status: VerifyPostsStatus) {
        viewLifecycleOwner.lifecycleScope.launch {
            repository.postVerifyReplyStatus(replyId, ReplyStatus(status.code()))
                .catch { ToastUtils.showShort(R.string.string_common_save_failed) }
                .collect { load() }
        }
    }

    /**
     * A LinearLayout is horizontal by default, so the text and both buttons sit side by side in
     * one row.
     */
    private fun addRow(postsId: String, content: String) {
        val context = requireContext()
        list.addView(LinearLayout(context).apply {
            // Tapping the text opens the post with the Verify variant of its args.
            addView(TextView(context).apply { text = content; setOnClickListener { PostsDetailNavigator.navigate(GaltaFenArgs.Verify(postsId)) } })
            // Passes the post; the row stays until the reload after a successful save removes it.
            addView(Button(context).apply { text = "✓"; setOnClickListener { review(postsId, VerifyPostsStatus.Passed) } })
            // Refuses the post through the same save-and-reload path as the pass button.
            addView(Button(context).apply { text = "✗"; setOnClickListener { review(postsId, VerifyPostsStatus.Rejected) } })
        })
    }

    /** A reviewed post leaves the waiting list, so the list loads again. */
    private fun review(postsId: String, status: VerifyPostsStatus) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed save only toasts and skips load, so the list does not change.
            repository.postVerifyPostsStatus(postsId, status, emptyList())
                .catch { ToastUtils.showShort(R.string.string_common_save_failed) }
                .collect { load() }
        }
    }

    /**
     * The five post kinds map to postsInfo's id and content, and course posts map to their id and
     * title. A SquareInfo has no text, so its id stands for both, as in ("7", "7"). Any other kind
     * gives null and is dropped by mapNotNull.
     */
    private fun postsOf(item: SquareItem): Pair<String, String>? = when (item) {
        is SquareItem.Posts.Normal -> item.postsInfo.let { it.id to it.content }
        is SquareItem.Posts.Pinned -> item.postsInfo.let { it.id to it.content }
        is SquareItem.Posts.Ad -> item.postsInfo.let { it.id to it.content }
        is SquareItem.Posts.AlbumPosts -> item.postsInfo.let { it.id to it.content }
        is SquareItem.Posts.GroupPosts -> item.postsInfo.let { it.id to it.content }
        is SquareItem.CoursePosts -> item.info.id to item.info.title
        is SquareItem.SquareInfo -> item.id to item.id
        else -> null
    }

    private companion object {
        /**
         * Both list requests ask for page 1 of this size; no further page is loaded.
         */
        const val PAGE_SIZE = 20
    }
}
