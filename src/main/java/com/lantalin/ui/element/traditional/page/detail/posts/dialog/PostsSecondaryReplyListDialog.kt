package com.lantalin.ui.element.traditional.page.detail.posts.dialog

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lantalin.ui.element.traditional.R
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.launch
import reply.ReplyPermission
import richtext.ReplyContentHelper
import secondaryreply.SecondaryReplyListState
import secondaryreply.SecondaryReplyListVM
import shield.ShieldListener

/**
 * The replies under one top-level reply, from [replyListVM]: the reply itself on top with a Reply
 * button, then its replies. Tapping one answers it through [sendReply]; a long press opens
 * [showMore] for it, deleting and hiding through [replyListVM].
 */
class PostsSecondaryReplyListDialog(
    fragment: Fragment,
    private val contentHelper: ReplyContentHelper,
    private val replyListVM: SecondaryReplyListVM,
    private val sendReply: (String, String, String?, String?) -> Unit,
    private val showMore: (String, String, Boolean, ReplyPermission, ((String, Boolean) -> Unit)?, (String) -> Unit, ShieldListener) -> Unit,
) : BasePopupView(fragment.requireContext()) {

    private var replyId = ""
    private var nickname = ""

    private val head = TextView(context).apply {
        id = R.id.tvPostsSecondaryReplyHead
        setPadding(32, 24, 32, 24)
        movementMethod = LinkMovementMethod.getInstance()
    }
    private val rows = LinearLayout(context).apply {
        id = R.id.llPostsSecondaryReplyList
        orientation = LinearLayout.VERTICAL
    }

    override fun initPopupContent() {
        val reply = TextView(context).apply {
            id = R.id.btnPostsSecondaryReplyReply
            setText(R.string.string_posts_reply_reply)
            setPadding(32, 24, 32, 24)
            setOnClickListener { sendReply(replyId, nickname, null, null) }
        }
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = true
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(head)
            addView(reply)
            addView(ScrollView(context).apply { addView(rows) })
        }
        addView(panel, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    override fun onCreate() {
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
        head.text = contentHelper.parse("$nickname: $content")
        rows.removeAllViews()
    }

    private fun render(state: SecondaryReplyListState) {
        if (state.replyId != replyId) return
        state.topReply?.let { head.text = contentHelper.parse("${it.user.nickname}: ${it.content}") }
        rows.removeAllViews()
        for (item in state.replies) {
            rows.addView(TextView(context).apply {
                text = contentHelper.parse("${item.nickname}: ${item.content}")
                setPadding(48, 16, 32, 16)
                movementMethod = LinkMovementMethod.getInstance()
                setOnClickListener { sendReply(replyId, nickname, item.id, item.nickname) }
                setOnLongClickListener {
                    showMore(item.id, item.nickname, false, ReplyPermission(reportReply = true), null, replyListVM::deleteReply, replyListVM)
                    true
                }
            })
        }
    }
}
