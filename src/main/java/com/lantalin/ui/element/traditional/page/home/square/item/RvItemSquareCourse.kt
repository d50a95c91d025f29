/*
 * Renders a course in the square feed as separate bind steps. setInfo writes the title and
 * nickname, setTime the time, setLikeCount the likes and setVerifyStatus the review label. The
 * pass and refuse buttons are labelled once at build time, shown by setVerifyBtnVisible and wired
 * by their own setters, while setClick covers the row.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareCourseBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.data.entity.square.SquareItem
import mapper.TimeFormatter
import period.PeriodData
import verify.VerifyPostsStatus

/** A course in the square feed, with its likes and review status. */
class RvItemSquareCourse(context: Context) : BaseRvItemConstraintLayout<RvItemSquareCourseBinding>(context) {
    override val viewBinding = RvItemSquareCourseBinding.inflate(inflater, this)

    /**
     * The labels are fixed, so they are written once here instead of on every bind.
     */
    init {
        viewBinding.btnRvItemSquareCoursePass.setText(R.string.string_rv_item_verify_pass)
        viewBinding.btnRvItemSquareCourseRefuse.setText(R.string.string_rv_item_verify_refuse)
    }

    fun setInfo(info: SquareItem.Course) {
        viewBinding.tvRvItemSquareCourseTitle.text = info.title
        viewBinding.tvRvItemSquareCourseNickname.text = info.nickname
    }

    fun setTime(time: PeriodData) {
        // The time text comes from TimeFormatter.friendlyTime applied to the raw time.
        viewBinding.tvRvItemSquareCourseTime.text = TimeFormatter.friendlyTime(time.time)
    }

    fun setLikeCount(count: Long) {
        // The Long count is formatted through a string resource.
        viewBinding.tvRvItemSquareCourseLike.text = context.getString(R.string.string_rv_item_like_count, count)
    }

    /** Shows the reviewer's pass and refuse buttons. */
    fun setVerifyBtnVisible(visible: Boolean) {
        viewBinding.btnRvItemSquareCoursePass.isVisible = visible
        viewBinding.btnRvItemSquareCourseRefuse.isVisible = visible
    }

    fun setVerifyStatus(status: VerifyPostsStatus) {
        // Each known status picks a label, and Unknown gives null.
        val text = when (status) {
            VerifyPostsStatus.Reviewing -> R.string.string_rv_item_verify_reviewing
            VerifyPostsStatus.Passed -> R.string.string_rv_item_verify_passed
            VerifyPostsStatus.Rejected -> R.string.string_rv_item_verify_rejected
            VerifyPostsStatus.Unknown -> null
        }
        // A null label hides the status view and skips setText, so its previous text stays in the
        // hidden view.
        viewBinding.tvRvItemSquareCourseStatus.isVisible = text != null
        if (text != null) viewBinding.tvRvItemSquareCourseStatus.setText(text)
    }

    fun setPassClick(listener: View.OnClickListener?) {
        // The button's listener is set through bindClick, separately from the row's own click.
        viewBinding.btnRvItemSquareCoursePass.bindClick(listener)
    }

    fun setRefuseClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSquareCourseRefuse.bindClick(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        // The whole-row click is independent of the two review buttons.
        bindClick(listener)
    }
}
