/*
 * Shows one square post. A caller sets each part through its own setter: the app it is about, the
 * author and text, the time, the likes, the review state and the click listeners. Each setter
 * writes only its own views, so a recycled item keeps a part from its last post until that part's
 * setter runs again. The pass and refuse buttons get their labels once in init and are hidden or
 * shown only through setVerifyBtnVisible.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareNormalPostsBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import com.lantalin.data.entity.apk.simple.SimpleApkInfo10
import com.lantalin.data.entity.square.SquareItem
import mapper.TimeFormatter
import period.PeriodData
import verify.VerifyPostsStatus

/** A post about an app in the square feed: its author, text, likes and review status. */
class RvItemSquareNormalPosts(context: Context) : BaseRvItemConstraintLayout<RvItemSquareNormalPostsBinding>(context) {
    override val viewBinding = RvItemSquareNormalPostsBinding.inflate(inflater, this)

    /**
     * The button labels never change between posts, so they are set once when the view is created
     * and not on each bind.
     */
    init {
        viewBinding.btnRvItemSquareNormalPostsPass.setText(R.string.string_rv_item_verify_pass)
        viewBinding.btnRvItemSquareNormalPostsRefuse.setText(R.string.string_rv_item_verify_refuse)
    }

    /** The app the post is about: its icon and name, hidden when there is none. */
    fun setApkInfo(info: SimpleApkInfo10?) {
        viewBinding.ivRvItemSquareNormalPostsApkIcon.isVisible = info != null
        viewBinding.tvRvItemSquareNormalPostsApkName.isVisible = info != null
        // Visibility is set before this early return, so a recycled view whose last post had an
        // app hides that icon and name when the new post has none.
        if (info == null) return
        viewBinding.ivRvItemSquareNormalPostsApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemSquareNormalPostsApkName.text = info.label
    }

    fun setPostsInfo(info: SquareItem.Posts.PostsInfo) {
        viewBinding.ivRvItemSquareNormalPostsAvatar.loadImage(info.avatar)
        viewBinding.tvRvItemSquareNormalPostsNickname.text = info.nickname
        viewBinding.tvRvItemSquareNormalPostsContent.text = info.content
    }

    /**
     * Only time.time is read, and friendlyTime turns it into the shown text.
     */
    fun setTime(time: PeriodData) {
        viewBinding.tvRvItemSquareNormalPostsTime.text = TimeFormatter.friendlyTime(time.time)
    }

    /**
     * The count fills the placeholder of the like-count string resource, so a count of 35 shows as
     * that resource with 35 in its place.
     */
    fun setLikeCount(count: Long) {
        viewBinding.tvRvItemSquareNormalPostsLike.text = context.getString(R.string.string_rv_item_like_count, count)
    }

    /** Shows the reviewer's pass and refuse buttons. */
    fun setVerifyBtnVisible(visible: Boolean) {
        viewBinding.btnRvItemSquareNormalPostsPass.isVisible = visible
        viewBinding.btnRvItemSquareNormalPostsRefuse.isVisible = visible
    }

    /**
     * Unknown maps to no text, and the label is then hidden instead of being given a string.
     */
    fun setVerifyStatus(status: VerifyPostsStatus) {
        val text = when (status) {
            VerifyPostsStatus.Reviewing -> R.string.string_rv_item_verify_reviewing
            VerifyPostsStatus.Passed -> R.string.string_rv_item_verify_passed
            VerifyPostsStatus.Rejected -> R.string.string_rv_item_verify_rejected
            VerifyPostsStatus.Unknown -> null
        }
        // Visibility is set first, so for Unknown a recycled view hides the last status rather
        // than keep showing it.
        viewBinding.tvRvItemSquareNormalPostsStatus.isVisible = text != null
        if (text != null) viewBinding.tvRvItemSquareNormalPostsStatus.setText(text)
    }

    fun setPassClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSquareNormalPostsPass.bindClick(listener)
    }

    fun setRefuseClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSquareNormalPostsRefuse.bindClick(listener)
    }

    /**
     * This listener is bound to the whole item, apart from the pass and refuse buttons, which get
     * their own.
     */
    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
