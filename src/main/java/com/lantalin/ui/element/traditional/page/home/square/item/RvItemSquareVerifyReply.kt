/*
 * Shows one reply waiting for review in the square: the author's name, the text, its time, its
 * likes and its review status. Pass and refuse buttons take their labels once in init;
 * setVerifyBtnVisible shows or hides the pair together, and each button gets its own click
 * listener. Every setter changes only its own views, so a recycled item shows old values until
 * they are set again.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareVerifyReplyBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import app.square.model.SquareVerifyReplyInfo
import mapper.TimeFormatter
import period.PeriodData
import verify.VerifyPostsStatus

/** A reply waiting for review in the square, with when it was written or its likes, and its review status. */
class RvItemSquareVerifyReply(context: Context) : BaseRvItemConstraintLayout<RvItemSquareVerifyReplyBinding>(context) {
    override val viewBinding = RvItemSquareVerifyReplyBinding.inflate(inflater, this)

    /**
     * The button labels are the same for every reply, so they are set once at creation.
     */
    init {
        viewBinding.btnRvItemSquareVerifyReplyPass.setText(R.string.string_rv_item_verify_pass)
        viewBinding.btnRvItemSquareVerifyReplyRefuse.setText(R.string.string_rv_item_verify_refuse)
    }

    /**
     * Only the nickname and the content are read from the info; other fields are left to the other
     * setters.
     */
    fun setInfo(info: SquareVerifyReplyInfo) {
        viewBinding.tvRvItemSquareVerifyReplyName.text = info.nickname
        viewBinding.tvRvItemSquareVerifyReplyContent.text = info.content
    }

    fun setTime(time: PeriodData) {
        viewBinding.tvRvItemSquareVerifyReplyTime.text = TimeFormatter.friendlyTime(time.time)
    }

    /**
     * The count is put into the like-count string resource's placeholder.
     */
    fun setLikeCount(count: Long) {
        viewBinding.tvRvItemSquareVerifyReplyLike.text = context.getString(R.string.string_rv_item_like_count, count)
    }

    /** Shows the reviewer's pass and refuse buttons. */
    fun setVerifyBtnVisible(visible: Boolean) {
        viewBinding.btnRvItemSquareVerifyReplyPass.isVisible = visible
        viewBinding.btnRvItemSquareVerifyReplyRefuse.isVisible = visible
    }

    /**
     * Reviewing, Passed and Rejected each map to a string resource; Unknown maps to null, which
     * hides the label.
     */
    fun setVerifyStatus(status: VerifyPostsStatus) {
        val text = when (status) {
            VerifyPostsStatus.Reviewing -> R.string.string_rv_item_verify_reviewing
            VerifyPostsStatus.Passed -> R.string.string_rv_item_verify_passed
            VerifyPostsStatus.Rejected -> R.string.string_rv_item_verify_rejected
            VerifyPostsStatus.Unknown -> null
        }
        // Hiding comes before the text, so a recycled item never keeps a stale status when the new
        // one is Unknown.
        viewBinding.tvRvItemSquareVerifyReplyStatus.isVisible = text != null
        if (text != null) viewBinding.tvRvItemSquareVerifyReplyStatus.setText(text)
    }

    fun setPassClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSquareVerifyReplyPass.bindClick(listener)
    }

    fun setRefuseClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSquareVerifyReplyRefuse.bindClick(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
