/*
 * Shows a bottom panel for one top-level reply and the replies under it, filled from the view
 * model's state flow. Call setReply with the reply to show; it resets the panel. render then
 * ignores any state whose replyId differs, so a late state for an earlier reply cannot overwrite
 * the panel. Taps, long presses and the More button hand the work to the callbacks and the view
 * model, and the panel itself keeps only the current reply's id and nickname.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.dialog

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.detail.posts.item.RvItemPostsSecondaryReplyModel
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.launch
import reply.ReplyPermission
import richtext.ReplyContentHelper
import secondaryreply.SecondaryReplyListState
import secondaryreply.SecondaryReplyListVM
import shield.ShieldListener

/**
 * The replies under one top-level reply, from [replyListVM]: the reply itself on top with a Reply
 * button, then its replies (writer and text) and, while more follow, a More button that loads the
 * next page. Tapping one answers it through [sendReply]; a long press opens [showMore] for it,
 * deleting and hiding through [replyListVM].
 */
class PostsSecondaryReplyListDialog(
    fragment: Fragment,
    private val contentHelper: ReplyContentHelper,
    private val replyListVM: SecondaryReplyListVM,
    private val sendReply: (String, String, String?, String?) -> Unit,
    private val showMore: (String, String, Boolean, ReplyPermission, ((String, Boolean) -> Unit)?, (String) -> Unit, ShieldListener) -> Unit,
) : BasePopupView(fragment.requireContext()) {

    /**
     * Id of the reply being shown. setReply sets it, and render compares it against each incoming
     * state.
     */
    private var replyId = ""
    private var nickname = ""

    private val head = TextView(context).apply {
        id = R.id.tvPostsSecondaryReplyHead
        setPadding(32, 24, 32, 24)
        // Lets links in the parsed reply text react to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
    private val rows = EpoxyRecyclerView(context).apply {
        id = R.id.rvPostsSecondaryReplyList
        layoutManager = LinearLayoutManager(context)
    }
    private val more = TextView(context).apply {
        id = R.id.btnPostsSecondaryReplyMore
        setText(R.string.string_rv_item_galta_fen_reply_more)
        setPadding(32, 24, 32, 24)
        // Hidden until a state says more pages follow.
        isVisible = false
        setOnClickListener { replyListVM.loadMore() }
    }

    override fun initPopupContent() {
        val reply = TextView(context).apply {
            id = R.id.btnPostsSecondaryReplyReply
            setText(R.string.string_posts_reply_reply)
            setPadding(32, 24, 32, 24)
            // The null target fields answer the top-level reply itself rather than one in its
            // list.
            setOnClickListener { sendReply(replyId, nickname, null, null) }
        }
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = true
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(head)
            addView(reply)
            // Zero height with weight 1 lets the list take the height left over by the head, the
            // Reply button and More.
            addView(rows, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            addView(more)
        }
        addView(panel, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    override fun onCreate() {
        // Collects only while the popup is at least resumed. Below that state the collection is
        // cancelled, and it starts again from the flow on each resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                replyListVM.stateFlow.collect { render(it) }
            }
        }
    }

    /** Shows the reply [replyId] by [nickname] as the head while its replies load. */
    fun setReply(replyId: String, content: String, nickname: String, avatar: String, time: Long) {
        this.replyId = replyId
        this.nickname = nickname
        // Shows the reply at once: nickname "nick" and content "hi" give "nick: hi". It also
        // clears the rows and the More button left from the previous reply.
        head.text = contentHelper.parse("$nickname: $content")
        rows.setModels(emptyList())
        more.isVisible = false
    }

    private fun render(state: SecondaryReplyListState) {
        // Drops states that belong to another reply.
        if (state.replyId != replyId) return
        // When the state carries the top reply, that reply's own writer and text replace the head
        // set by setReply.
        state.topReply?.let { head.text = contentHelper.parse("${it.user.nickname}: ${it.content}") }
        // Each reply in the list is its own row, bound with its id as the row id.
        rows.setModels(state.replies.map { item ->
            RvItemPostsSecondaryReplyModel()
                .setIdText(item.id)
                .setInfo(item)
                .setContent(contentHelper.parse(item.content))
                .setContentClick { _, _, _, _ -> sendReply(replyId, nickname, item.id, item.nickname) }
                .setLongClick { _, _, _, _ ->
                    showMore(item.id, item.nickname, false, ReplyPermission(reportReply = true), null, replyListVM::deleteReply, replyListVM)
                    // true consumes the long press, so it is not also taken as a click.
                    true
                }
        })
        // More tracks hasNext on each state, so it hides once the last page is in.
        more.isVisible = state.hasNext
    }
}
