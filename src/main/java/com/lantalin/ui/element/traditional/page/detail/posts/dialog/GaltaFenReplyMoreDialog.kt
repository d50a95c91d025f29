/*
 * Builds a bottom panel of plain text rows for one reply, where tapping a row closes the panel and
 * then runs that row's action. The rows are added in a fixed order, and two depend on the
 * constructor: the pin row needs a non-null topAction, and the report row needs
 * permission.reportReply.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.dialog

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.lantalin.data.entity.report.ReportArgs
import com.lantalin.ui.element.traditional.R
import com.lxj.xpopup.core.BasePopupView
import reply.ReplyPermission
import router.ReportRouter
import shield.ShieldListener

/**
 * What may be done with one reply: pin or unpin it ([topAction], when allowed), delete it, hide its
 * author's replies, open the replies under it ([showReplies], headed by its writer's [nickname] and [avatar]), and report
 * it when [permission] allows.
 */
class GaltaFenReplyMoreDialog(
    fragment: Fragment,
    private val replyId: String,
    private val nickname: String,
    private val avatar: String,
    private val isTop: Boolean,
    private val topAction: (() -> Unit)?,
    private val permission: ReplyPermission,
    private val deleteListener: (String) -> Unit,
    private val shieldListener: ShieldListener,
    private val showReplies: (String, String) -> Unit,
) : BasePopupView(fragment.requireContext()) {

    override fun initPopupContent() {
        // Vertical so the options stack top to bottom; clickable so touches on the panel are
        // consumed by it instead of passing to the views behind it.
        val list = LinearLayout(context).apply {
            id = R.id.llGaltaFenReplyMore
            orientation = LinearLayout.VERTICAL
            isClickable = true
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        // The pin row appears only when a pin action was passed, and its label names the opposite
        // of the current state, so isTop true gives the unpin text.
        topAction?.let { action ->
            list.addOption(if (isTop) R.string.string_posts_reply_untop else R.string.string_posts_reply_top) { action() }
        }
        list.addOption(R.string.string_posts_reply_delete) { deleteListener(replyId) }
        list.addOption(R.string.string_posts_reply_shield) { shieldListener.shield(replyId) }
        list.addOption(R.string.string_posts_reply_list) { showReplies(nickname, avatar) }
        // Report opens the report screen with this reply's id wrapped as a reply report.
        if (permission.reportReply) list.addOption(R.string.string_common_report) { ReportRouter.toReport(ReportArgs.Reply(replyId)) }
        addView(list, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /**
     * Appends one row, with padding in pixels: 48 left and right, 32 top and bottom. dismiss runs
     * before action, so an action that opens another popup does so after this one starts closing.
     */
    private fun LinearLayout.addOption(@StringRes text: Int, action: () -> Unit) {
        addView(TextView(context).apply {
            setText(text)
            setPadding(48, 32, 48, 32)
            setOnClickListener {
                dismiss()
                action()
            }
        })
    }
}
