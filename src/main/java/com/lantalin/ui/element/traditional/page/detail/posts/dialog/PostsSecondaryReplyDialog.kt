package com.lantalin.ui.element.traditional.page.detail.posts.dialog

import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.reply.SecondaryReplyDraft
import com.lantalin.ui.element.traditional.R
import com.lxj.xpopup.core.BasePopupView

/**
 * The input for a reply under a top-level reply, at the bottom of the window: [setReplyTarget] names
 * the reply (and the reply in its list) answered; Send hands the draft to [send] and closes.
 */
class PostsSecondaryReplyDialog(
    fragment: Fragment,
    private val send: (SecondaryReplyDraft) -> Unit,
) : BasePopupView(fragment.requireContext()) {

    private var replyId = ""
    private var targetId: String? = null
    private var hintName = ""

    private val input = EditText(context).apply { id = R.id.etPostsSecondaryReply }

    override fun initPopupContent() {
        val button = TextView(context).apply {
            id = R.id.btnPostsSecondaryReplySend
            setText(R.string.string_posts_reply_send)
            setPadding(32, 24, 32, 24)
            setOnClickListener {
                send(SecondaryReplyDraft(replyId, input.text.toString(), targetId, null))
                dismiss()
            }
        }
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            isClickable = true
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(input, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(button)
        }
        addView(bar, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /** Answers the top-level reply [replyId] by [nickname], or in its list the reply [targetId] by [targetName]. */
    fun setReplyTarget(replyId: String, nickname: String, targetId: String?, targetName: String?) {
        this.replyId = replyId
        this.targetId = targetId
        hintName = targetName ?: nickname
        input.hint = context.getString(R.string.string_posts_reply_hint, hintName)
    }

    /** Clears the input after a reply was sent. */
    fun reset() {
        input.text = null
    }
}
