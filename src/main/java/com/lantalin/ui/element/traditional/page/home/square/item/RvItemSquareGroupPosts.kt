/*
 * Renders a group post in the square feed as separate bind steps. setGroupInfo writes the group
 * name, setPostsInfo the nickname and content, and setTime and setLikeCount their own texts.
 * setVerifyStatus shows a review label or hides it. The review buttons are labelled at build time,
 * shown together by setVerifyBtnVisible and wired by their own setters, while setClick covers the
 * row.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareGroupPostsBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.data.entity.square.SquareItem
import mapper.TimeFormatter
import period.PeriodData
import verify.VerifyPostsStatus

/** A post from a group in the square feed, with its likes and review status. */
class RvItemSquareGroupPosts(context: Context) : BaseRvItemConstraintLayout<RvItemSquareGroupPostsBinding>(context) {
    override val viewBinding = RvItemSquareGroupPostsBinding.inflate(inflater, this)

    /**
     * The review button labels are constant, so they are set once at build time.
     */
    init {
        viewBinding.btnRvItemSquareGroupPostsPass.setText(R.string.string_rv_item_verify_pass)
        viewBinding.btnRvItemSquareGroupPostsRefuse.setText(R.string.string_rv_item_verify_refuse)
    }

    fun setGroupInfo(info: SquareItem.Posts.GroupInfo) {
        // Only the group's name is shown from the group info.
        viewBinding.tvRvItemSquareGroupPostsGroupName.text = info.name
    }

    fun setPostsInfo(info: SquareItem.Posts.PostsInfo) {
        viewBinding.tvRvItemSquareGroupPostsNickname.text = info.nickname
        viewBinding.tvRvItemSquareGroupPostsContent.text = info.content
    }

    fun setTime(time: PeriodData) {
        // friendlyTime turns the raw time into the displayed text.
        viewBinding.tvRvItemSquareGroupPostsTime.text = TimeFormatter.friendlyTime(time.time)
    }

    fun setLikeCount(count: Long) {
        // The count is a format argument of a string resource, not printed bare.
        viewBinding.tvRvItemSquareGroupPostsLike.text = context.getString(R.string.string_rv_item_like_count, count)
    }

    /** Shows the reviewer's pass and refuse buttons. */
    fun setVerifyBtnVisible(visible: Boolean) {
        viewBinding.btnRvItemSquareGroupPostsPass.isVisible = visible
        viewBinding.btnRvItemSquareGroupPostsRefuse.isVisible = visible
    }

    fun setVerifyStatus(status: VerifyPostsStatus) {
        // Reviewing, Passed and Rejected get a label; Unknown gets null.
        val text = when (status) {
            VerifyPostsStatus.Reviewing -> R.string.string_rv_item_verify_reviewing
            VerifyPostsStatus.Passed -> R.string.string_rv_item_verify_passed
            VerifyPostsStatus.Rejected -> R.string.string_rv_item_verify_rejected
            VerifyPostsStatus.Unknown -> null
        }
        // Without a label the status view is hidden and not rewritten; with one it is shown and
        // set.
        viewBinding.tvRvItemSquareGroupPostsStatus.isVisible = text != null
        if (text != null) viewBinding.tvRvItemSquareGroupPostsStatus.setText(text)
    }

    fun setPassClick(listener: View.OnClickListener?) {
        // bindClick sets this button's listener independently of the row's click.
        viewBinding.btnRvItemSquareGroupPostsPass.bindClick(listener)
    }

    fun setRefuseClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSquareGroupPostsRefuse.bindClick(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        // Binds the row click, separate from the two review buttons.
        bindClick(listener)
    }
}
